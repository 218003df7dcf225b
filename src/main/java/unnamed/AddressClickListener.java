/*
 * Handles a tap on the address area of the order submit view. It shows the loading dialog, then
 * either opens an address screen directly when the order has no address yet, or starts a thread
 * that fetches the address list first. Both paths start the activity with request code 60234, the
 * code AddressResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class AddressClickListener implements View.OnClickListener 
{
	final WeShopOrderSubmitView view;

	public AddressClickListener(WeShopOrderSubmitView e) 
	{
		this.view = e;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderSubmitView.getLoadingDialog(this.view).show();
		if (!WeShopOrderSubmitView.getOrderInfo(this.view).hasAddress) 
	    {
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.view), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 211;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(this.view).startActivityForResult(intent, 60234);
			// No network call runs on this path, so the dialog is closed at once; the fetch path
			// closes it in AddressFetchRunnable.
			WeShopOrderSubmitView.getLoadingDialog(this.view).dismiss();
	    } 
	    else 
	    {
	    		Thread thread = new Thread(new AddressFetchRunnable(this));
	    		thread.start();
	    }
	}
}
