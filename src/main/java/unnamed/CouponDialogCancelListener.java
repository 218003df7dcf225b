/*
 * Closes the shared quantity dialog without starting a price request, so the committed buyCount
 * stays unchanged.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class CouponDialogCancelListener implements View.OnClickListener 
{
	private CouponDialogClickListener parent;

	CouponDialogCancelListener(CouponDialogClickListener g)
	{
		this.parent = g;
	}

	@Override
	public final void onClick(View arg0) 
	{
		WeShopOrderSubmitView.getCountDialog(this.parent.view).dismiss();
	}
}
