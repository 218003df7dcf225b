/*
 * Applies a coupon picked from the coupon list dialog to the order submit view. The clicked
 * position indexes the order's coupon list; the coupon's type decides the label, whether the
 * coupon tip is shown, the coupon id kept for submission, and how the total is recomputed from
 * unit price times buyCount plus freight. The dialog is then closed and the total written with two
 * decimals after the total label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class OrderCouponItemClickListener implements AdapterView.OnItemClickListener 
{
	private WeShopOrderSubmitView view;
	private Dialog dialog;
	
	public OrderCouponItemClickListener(WeShopOrderSubmitView view, Dialog dialog) 
	{
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// coupon type 1: discount above a threshold, 3: fixed discount, 0: no coupon
		if(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).type == 1)
		{
			// Types 1 and 3 subtract only the coupon amount, not the stored discount, so the two
			// are never combined.
			WeShopOrderSubmitView.getCouponView(this.view).setText(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value 
				+ WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.order_option_promotion));
			WeShopOrderSubmitView.getCouponTipView(this.view).setVisibility(View.GONE);
			// Type 1 subtracts its amount only when the item subtotal, without freight, is
			// strictly above the threshold. Example: price 30 and buyCount 2 give 60; with
			// threshold 50, amount 10 and freight 8 the total is 60 - 10 + 8 = 58, while with
			// threshold 60 it is 60 + 8 = 68.
			if(Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.view).price.value) * WeShopOrderSubmitView.getItemInfo(this.view).buyCount > Double.parseDouble(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).threshold.value))
			{
				WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.view).price.value) * WeShopOrderSubmitView.getItemInfo(this.view).buyCount 
					- Double.parseDouble(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value) + WeShopOrderSubmitView.getFreight(this.view));
			}
			else
			{
				WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.view).price.value) * WeShopOrderSubmitView.getItemInfo(this.view).buyCount 
					+ WeShopOrderSubmitView.getFreight(this.view));
			}
			WeShopOrderSubmitView.setCouponId(this.view, ((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).id);
		}
		else if(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).type == 3)
		{
			WeShopOrderSubmitView.getCouponView(this.view).setText(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value 
				+ WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.order_option_coupon));
			WeShopOrderSubmitView.getCouponTipView(this.view).setVisibility(View.GONE);
			WeShopOrderSubmitView.setCouponId(this.view, ((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).id);
			// Type 3 is compared with subtotal plus freight and never takes the total below 0.
			// Example: amount 100 against 60 + 8 = 68 gives 0; amount 20 gives 68 - 20 = 48.
			if(Double.parseDouble(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value) > Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.view).price.value) * WeShopOrderSubmitView.getItemInfo(this.view).buyCount + WeShopOrderSubmitView.getFreight(this.view))
			{
				WeShopOrderSubmitView.setTotal(this.view, 0.0d);
			}
			else
			{
				WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.view).price.value) * WeShopOrderSubmitView.getItemInfo(this.view).buyCount 
						- Double.parseDouble(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value) + WeShopOrderSubmitView.getFreight(this.view));
			}
		}
		else if(((CouponItem) WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).type == 0)
		{
			// Choosing no coupon restores the choose prompt and the tip and falls back to the
			// discount from the last price calculation.
			WeShopOrderSubmitView.getCouponView(this.view).setText(WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.order_cart_choose));
			WeShopOrderSubmitView.getCouponTipView(this.view).setVisibility(View.VISIBLE);
			this.view.bindCouponTip(this.view.couponTipData, WeShopOrderSubmitView.getCouponTipView(this.view));
			WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.view).price.value) * WeShopOrderSubmitView.getItemInfo(this.view).buyCount - WeShopOrderSubmitView.getDiscount(this.view) + WeShopOrderSubmitView.getFreight(this.view));
			// A coupon id of -1 makes OrderSubmitRunnable skip setting the coupon parameter.
			WeShopOrderSubmitView.setCouponId(this.view, -1);
		}
		// A coupon type other than 0, 1 or 3 changes nothing above, but the dialog is still closed
		// and the current total redrawn.
		this.dialog.dismiss();
		WeShopOrderSubmitView.getTotalView(this.view).setText(WeShopOrderSubmitView.getTotalLabel(this.view) + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.view)));
	}
}
