/*
 * Opens the address at its list position for editing. It starts a BaseActivity screen with the
 * ReceiverInfo and an ActionItem of type 200004 under request code 60234, showing the loading
 * dialog around the start call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getLoadingDialog(adapter.view).show();
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressData(adapter.view).list.get(position));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200004;
		intent.putExtra("ActionItem", actionItem);
		adapter.activity.startActivityForResult(intent, 60234);
		// The dialog is dismissed as soon as the start call returns, not when the edit screen
		// reports back.
		WeShopReceiverAddressMgtView.getLoadingDialog(adapter.view).dismiss();
	}
}
