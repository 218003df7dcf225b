/*
 * Shows the server message of a failed order submission on the UI handler thread, after
 * OrderSubmitRunnable has posted it there.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class OrderSubmitResultRunnable implements Runnable
{
	private SubmitResult result;
	private OrderSubmitRunnable parent;

	OrderSubmitResultRunnable(OrderSubmitRunnable e, SubmitResult j) 
	{
		this.parent = e;
		this.result = j;
	}
	
	@Override
	public final void run() 
	{
		WeShopOrderSubmitView.showMessage(this.parent.listener.view, WeShopOrderSubmitView.getActivity(this.parent.listener.view), this.result.result.message);
	}
}
