/*
 * Returns the tapped address to whoever opened the address screen. The ReceiverInfo at the row
 * position goes into the result intent with code 10002, and the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position) {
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
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressData(adapter.view).list.get(position));
		// Result code 10002 and the key "ReceiverInfo" are what the opening screen reads back.
		adapter.activity.setResult(10002, intent);
		adapter.activity.finish();
		WeShopReceiverAddressMgtView.getLoadingDialog(adapter.view).dismiss();
	}
}
