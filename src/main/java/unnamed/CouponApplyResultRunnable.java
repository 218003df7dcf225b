/*
 * Applies a price result for a new item count on the UI handler thread after CouponApplyRunnable
 * fetched it. On success it stores the result, discount and freight and, if the count is still
 * marked changed, recomputes the total, commits the new count and refreshes the total and count
 * views; on failure it shows the server message.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class CouponApplyResultRunnable implements Runnable 
{
	private CouponResult result;
	private CouponApplyRunnable parent;

	CouponApplyResultRunnable(CouponApplyRunnable j, CouponResult m) 
	{
		this.parent = j;
		this.result = m;
	}

	@Override
	public final void run() 
	{
		if(result.status.success)
		{
			WeShopOrderSubmitView.setPriceResult(this.parent.parent.view, result);
			// A missing, empty or zero-count discount is stored as 0, so the total below never
			// subtracts a value from an earlier result.
			if (this.result.discount.count > 0 && this.result.discount.amount != null && this.result.discount.amount.value != null && !this.result.discount.amount.value.equals("")) 
			{
				WeShopOrderSubmitView.setDiscount(this.parent.parent.view, Double.parseDouble(this.result.discount.amount.value));
			} 
			else
			{
				WeShopOrderSubmitView.setDiscount(this.parent.parent.view, 0d);
			}
			
			// Freight falls back to 0 in the same way when it or its amount is missing.
			if(this.result.freight != null && this.result.freight.amount != null && !this.result.freight.amount.value.equals(""))
			{
				WeShopOrderSubmitView.setFreight(this.parent.parent.view, Double.parseDouble(this.result.freight.amount.value));
			}
			else
			{
				WeShopOrderSubmitView.setFreight(this.parent.parent.view, 0d);
			}
			// Example: price 12.50, new count 3, discount 5 and freight 8 give 37.50 - 5 + 8 =
			// 40.50, shown as the total label followed by 40.50.
			if(WeShopOrderSubmitView.isCountChanged(this.parent.parent.view))
			{
				WeShopOrderSubmitView.setCountChanged(this.parent.parent.view, false);
				WeShopOrderSubmitView.setTotal(this.parent.parent.view, Double.parseDouble(WeShopOrderSubmitView.getItemInfo(this.parent.parent.view).price.value) * WeShopOrderSubmitView.getNewCount(this.parent.parent.view) 
					- WeShopOrderSubmitView.getDiscount(parent.parent.view) + WeShopOrderSubmitView.getFreight(parent.parent.view));
				WeShopOrderSubmitView.getTotalView(this.parent.parent.view).setText(WeShopOrderSubmitView.getTotalLabel(this.parent.parent.view) 
					+ String.format("%.2f", WeShopOrderSubmitView.getTotal(this.parent.parent.view)));
				// buyCount changes only after a successful response, so a failed request keeps the
				// earlier count for submission.
				WeShopOrderSubmitView.getItemInfo(this.parent.parent.view).buyCount = WeShopOrderSubmitView.getNewCount(this.parent.parent.view);
				WeShopOrderSubmitView.getCountView(this.parent.parent.view).setText("" + WeShopOrderSubmitView.getNewCount(this.parent.parent.view));
			}
		}
		else
		{
			WeShopOrderSubmitView.showMessage(this.parent.parent.view, WeShopOrderSubmitView.getActivity(this.parent.parent.view), this.result.status.message);
		}
	}
}
