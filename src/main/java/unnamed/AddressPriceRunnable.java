package unnamed;

import android.os.Handler;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

/**
 * Reprices for the new receiver off the UI thread, using getPriceCount rather than newCount, and
 * posts the result to the view's handler.
 */
final class AddressPriceRunnable implements Runnable 
{
	final AddressResultListener parent;

	AddressPriceRunnable(AddressResultListener o)
	{
		this.parent = o;
	}

	@Override
	public final void run() 
	{
		try
		{
			CouponResult result = ApiClient.calculatePrice(WeShopOrderSubmitView.getActivity(this.parent.view), WeShopOrderSubmitView.getItemInfo(this.parent.view).itemParam, 
				WeShopOrderSubmitView.getPriceCount(this.parent.view), WeShopOrderSubmitView.getReceiverId(this.parent.view), WeShopOrderSubmitView.getItemInfo(this.parent.view).skuId);
			Handler handler = WeShopOrderSubmitView.getHandler(this.parent.view);
			handler.post(new OrderSubmitPriceTask(this, result));
		} 
		catch (Exception e)
		{
			// A failure is only logged. Because the area id is already updated, the same area will
			// not trigger another attempt.
			e.printStackTrace();
		}
	}
}
