package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

public final class AddressMgtLoadTask implements Runnable {

	private WeShopReceiverAddressMgtView mgtView;
	
	public AddressMgtLoadTask(WeShopReceiverAddressMgtView mgtView) {
		this.mgtView = mgtView;
	}

	@Override
	public final void run() {
		try {
			// Any exception, including a null result or status, is only printed and the list stays
			// as it was.
			AddressMgtResult result = ApiClient.fetchAddresses((Context) WeShopReceiverAddressMgtView.getActivity(mgtView));
			if (result.status.success) {
				// 重新设置
				if (result.refresh) {
					WeShopReceiverAddressMgtView.setAddressResult(mgtView, result);
					WeShopReceiverAddressMgtView.showAddresses(mgtView);
				}
			} else {
				// On failure the server message is shown, and the neutral button's listener holds
				// this task.
				AlertDialog.Builder builder = new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(mgtView));
				builder.setIcon(2130837672).setTitle(2131165224).setMessage(result.status.message).setNeutralButton(2131165225, new ReloadDialogListener(this)).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
