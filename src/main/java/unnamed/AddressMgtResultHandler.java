/*
 * Reloads the address list only when the screen started with request code 60234 returns result
 * code 10003; any other request and result pair is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

public final class AddressMgtResultHandler implements ActivityResultListener {

	private WeShopReceiverAddressMgtView mgtView;
	
	public AddressMgtResultHandler(WeShopReceiverAddressMgtView mgtView) {
		this.mgtView = mgtView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234 && resultCode == 10003) {
			WeShopReceiverAddressMgtView.reloadAddresses(mgtView);
		}
	}

}
