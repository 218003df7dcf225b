/*
 * Shows an alert with the message from the LoadResult on the detail view's activity, which it
 * reaches through the save task's listener view. The close button gets a
 * ReceiverDetailDismissDialogListener holding this task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopReceiverAddressDetailView;

final class ReceiverDetailAlertTask implements Runnable {
	private ReceiverAddressDetailSaveTask state;
	private LoadResult alertInfo;
	
	ReceiverDetailAlertTask(ReceiverAddressDetailSaveTask state, LoadResult alertInfo) {
		this.state = state;
		this.alertInfo = alertInfo;
	}
	
	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(state.listener.view));
		builder.setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(alertInfo.message).setNeutralButton(R.string.close, new ReceiverDetailDismissDialogListener(this)).show();
	}

}
