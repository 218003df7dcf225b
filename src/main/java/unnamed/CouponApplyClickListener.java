/*
 * Handles the apply button of the quantity dialog. It closes the dialog and, only when the count
 * changed and a receiver id above zero is set, starts CouponApplyRunnable to recalculate the price
 * for the new count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class CouponApplyClickListener implements View.OnClickListener 
{
	final CouponDialogClickListener parent;
	final WeShopOrderSubmitView view;

	CouponApplyClickListener(CouponDialogClickListener g) 
	{
		this.parent = g;
		this.view = g.view;
	}

	@Override
	public final void onClick(View arg0) 
	{
		WeShopOrderSubmitView.getCountDialog(this.parent.view).dismiss();
		if(WeShopOrderSubmitView.isCountChanged(this.parent.view) && WeShopOrderSubmitView.getReceiverId(parent.view) != 0 && WeShopOrderSubmitView.getReceiverId(parent.view) > 0)
		{
			Thread thread = new Thread(new CouponApplyRunnable(this));
			thread.start();
		}
	}
}
