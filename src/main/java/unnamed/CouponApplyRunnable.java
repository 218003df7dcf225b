/*
 * Requests a price calculation for the count chosen in the quantity dialog on a background thread,
 * using newCount rather than the committed price count. The result is posted to the view's Handler
 * as a CouponApplyResultRunnable; on an exception only the stack trace is printed and nothing is
 * posted.
 */
package unnamed;

import android.os.Handler;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class CouponApplyRunnable implements Runnable 
{
	final CouponApplyClickListener parent;

	CouponApplyRunnable(CouponApplyClickListener i) 
	{
		this.parent = i;
	}

	@Override
	public final void run() 
	{
		try
		{
			CouponResult result = ApiClient.calculatePrice(WeShopOrderSubmitView.getActivity(this.parent.parent.view), WeShopOrderSubmitView.getItemInfo(this.parent.parent.view).itemParam, 
					WeShopOrderSubmitView.getNewCount(this.parent.parent.view), WeShopOrderSubmitView.getReceiverId(this.parent.parent.view), WeShopOrderSubmitView.getItemInfo(this.parent.parent.view).skuId);
			Handler handler = WeShopOrderSubmitView.getHandler(this.parent.parent.view);
			handler.post(new CouponApplyResultRunnable(this, result));
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
