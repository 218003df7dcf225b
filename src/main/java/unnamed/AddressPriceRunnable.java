/*
 * Recalculates the order price on a background thread after AddressResultListener records a new
 * receiver area. It sends the item parameters, the price count, the new receiver id and the SKU,
 * then posts the CouponResult to the view's Handler so OrderSubmitPriceTask applies it on that
 * handler's thread.
 */
package unnamed;

import android.os.Handler;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class AddressPriceRunnable implements Runnable 
{
	final AddressResultListener loader;

	AddressPriceRunnable(AddressResultListener o)
	{
		this.loader = o;
	}

	@Override
	public final void run() 
	{
		try
		{
			CouponResult result = ApiClient.calculatePrice(WeShopOrderSubmitView.getActivity(this.loader.view), WeShopOrderSubmitView.getItemInfo(this.loader.view).itemParam, 
				WeShopOrderSubmitView.getPriceCount(this.loader.view), WeShopOrderSubmitView.getReceiverId(this.loader.view), WeShopOrderSubmitView.getItemInfo(this.loader.view).skuId);
			Handler handler = WeShopOrderSubmitView.getHandler(this.loader.view);
			handler.post(new OrderSubmitPriceTask(this, result));
		} 
		catch (Exception e)
		{
			// On failure nothing is posted, so the shown price stays as it was.
			e.printStackTrace();
		}
	}
}
