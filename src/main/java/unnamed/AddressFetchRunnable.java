/*
 * Runs off the UI thread for AddressClickListener: it fetches the saved addresses through
 * ApiClient, passes them as the ReceiverInfo extra to an activity started with request code 60234,
 * and closes the loading dialog.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class AddressFetchRunnable implements Runnable 
{
	private AddressClickListener parent;

	AddressFetchRunnable(AddressClickListener m) 
	{
		this.parent = m;
	}

	@Override
	public final void run()
	{
		try
		{
			AddressMgtResult addressMgtResult = ApiClient.fetchAddresses(WeShopOrderSubmitView.getActivity(this.parent.view));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.parent.view), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 210;
			intent.putExtra("ReceiverInfo", addressMgtResult);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(this.parent.view).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getLoadingDialog(this.parent.view).dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Dismissing here as well keeps the dialog from staying open when the fetch or the
			// launch throws.
			WeShopOrderSubmitView.getLoadingDialog(this.parent.view).dismiss();
		}
	}
}
