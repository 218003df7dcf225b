package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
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
			final AddressMgtResult result = ApiClient.fetchAddresses(WeShopReceiverAddressMgtView.getActivity(mgtView));
			if (result.status.success) {
				// 重新设置
				if (result.refresh) {
					WeShopReceiverAddressMgtView.setAddressResult(mgtView, result);
					WeShopReceiverAddressMgtView.showAddresses(mgtView);
				}
			} else {
				// On failure the server message is shown (on the UI thread: this runs on a worker),
				// and the neutral button's listener holds this task.
				WeShopReceiverAddressMgtView.getActivity(mgtView).runOnUiThread(new Runnable() { public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(mgtView));
				builder.setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(result.status.message).setNeutralButton(R.string.close, new ReloadDialogListener(AddressMgtLoadTask.this)).show();
				} });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
