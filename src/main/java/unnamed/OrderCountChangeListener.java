/*
 * Tracks slider moves in the quantity dialog. It marks the count as changed when the value differs
 * from the last one, stores it as newCount, and shows a short toast when it exceeds the item's
 * stock; nothing is sent until the dialog's apply button is pressed.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class OrderCountChangeListener implements CountChangeListener 
{
	private CouponDialogClickListener parent;

	OrderCountChangeListener(CouponDialogClickListener parent) 
	{
		this.parent = parent;
	}

	@Override
	public final void onCountChanged(int count) 
	{
		if(count != WeShopOrderSubmitView.getNewCount(this.parent.view))
		{
			WeShopOrderSubmitView.setCountChanged(this.parent.view, true);
		}
		WeShopOrderSubmitView.setNewCount(this.parent.view, count);
		if(count > WeShopOrderSubmitView.getItemInfo(this.parent.view).stock)
		{
			Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.view), WeShopOrderSubmitView.getActivity(this.parent.view).getString(R.string.count_over_stock), Toast.LENGTH_SHORT).show();
		}
	}
}
