/*
 * Reloads the order list when a started activity returns result code 60235, whatever the request
 * code. It clears the orders, resets the page to 1 and runs the view's load runnable on a new
 * thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopMyOrderView;

public final class OrderResultListener implements ActivityResultListener 
{
	private WeShopMyOrderView orderView;

	public OrderResultListener(WeShopMyOrderView t) 
	{
		this.orderView = t;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == 60235)
		{
			WeShopMyOrderView.getOrders(orderView).clear();
			WeShopMyOrderView.setPage(orderView, 1);
			final Thread thread = new Thread(WeShopMyOrderView.getLoadRunnable(orderView));
			thread.start();
		}
	}
}
