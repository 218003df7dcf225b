/*
 * Returns to the main activity from the order list view: CLEAR_TOP finishes the activities above
 * an existing main instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.main;
import cn.zhui.client806759.view.WeShopMyOrderView;

public final class HomeClickListener implements View.OnClickListener 
{
	private WeShopMyOrderView orderView;

	public HomeClickListener(WeShopMyOrderView v) 
	{
		this.orderView = v;
	}

	@Override
	public final void onClick(View v) 
	{
		final Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(orderView).startActivity(intent);
	}
}
