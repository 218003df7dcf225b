/*
 * Runs on a worker thread started by ReceiverAddressClickListener. It fetches the saved addresses,
 * then opens a BaseActivity with action type 210 carrying them under the "ReceiverInfo" key,
 * started for a result.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopOrderCartView;

final class ReceiverInfoRunnable implements Runnable {
    private ReceiverAddressClickListener listener;

    ReceiverInfoRunnable(ReceiverAddressClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void run() {
        try {
            AddressMgtResult addressResult = ApiClient.fetchAddresses(WeShopOrderCartView.getActivity(this.listener.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.view), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;
            intent.putExtra("ReceiverInfo", addressResult);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.listener.view).dismiss();
            return;
        } catch (Exception e) {
            // On failure the loading dialog is still dismissed, but no message is shown and no
            // screen opens.
            e.printStackTrace();
            WeShopOrderCartView.getLoadingDialog(this.listener.view).dismiss();
        }
    }
}
