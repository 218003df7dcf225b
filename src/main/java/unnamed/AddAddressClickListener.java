/*
 * Handles a tap on the add button of the receiver-address screen. It opens BaseActivity with an
 * ActionItem of action type 211 and with IsModify and IsFirst both false. The activity is started
 * for result with request code 60234, which AddressMgtResultHandler checks before reloading the
 * list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

final class AddAddressClickListener implements View.OnClickListener {
	
	private AddressMgtInitTask initTask;
	
	AddAddressClickListener(AddressMgtInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onClick(View view) {
		WeShopReceiverAddressMgtView.getLoadingDialog(initTask.mgtView).show();
		Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(initTask.mgtView), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 211;
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", item);
		WeShopReceiverAddressMgtView.getActivity(initTask.mgtView).startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getLoadingDialog(initTask.mgtView).dismiss();
	}

}
