/*
 * Starts order submission from the submit button. When the order has a receiver it shows the
 * loading dialog and runs OrderSubmitRunnable on a new thread; otherwise it shows a fixed prompt
 * message and sends nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener implements View.OnClickListener 
{
	final WeShopOrderSubmitView view;

	public SubmitOrderClickListener(WeShopOrderSubmitView e) 
	{
		this.view = e;
	}

	@Override
	public final void onClick(View v) 
	{
		if (WeShopOrderSubmitView.getOrderInfo(this.view).receiver != null)
	    {
			WeShopOrderSubmitView.getLoadingDialog(this.view).show();
	    	Thread thread = new Thread(new OrderSubmitRunnable(this));
			thread.start();
	    } 
	    else
	    {
	    	WeShopOrderSubmitView.showMessage(this.view, WeShopOrderSubmitView.getActivity(this.view), "请填写收货地址！");
	    }
	}
}
