/*
 * Opens receiver selection from the order cart. With no receiver on file it opens the receiver
 * editor directly as a first entry. Otherwise it starts a background thread that loads the saved
 * addresses first. Both paths start a screen for a result with the request code that
 * ReceiverResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopOrderCartView;

public final class ReceiverAddressClickListener implements View.OnClickListener {
    final WeShopOrderCartView view;

    public ReceiverAddressClickListener(WeShopOrderCartView weShopOrderCartView) {
        this.view = weShopOrderCartView;
    }

    @Override
    public final void onClick(View v) {
        // Shown on both paths; the direct path dismisses it right after starting the screen, the
        // thread path in ReceiverInfoRunnable.
        WeShopOrderCartView.getLoadingDialog(this.view).show();
        if (!WeShopOrderCartView.getCartInfo(this.view).hasReceiver) {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(this.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.view).dismiss();
            return;
        }
        new Thread(new ReceiverInfoRunnable(this)).start();
    }
}
