/*
 * Applies a receiver chosen on another screen to the order cart. For request code 60234 with
 * result code 10002 or 10003 it reads the ReceiverInfo extra and shows the receiver name and
 * address in place of the add-receiver prompt. It stores the receiver id and starts a
 * FreightCalculateRunnable thread when that receiver differs from the one freight was last
 * calculated for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultListener {
    /**
     * Non-private because FreightCalculateRunnable and FreightResultRunnable reach the cart view
     * through it.
     */
    final WeShopOrderCartView view;

    public ReceiverResultListener(WeShopOrderCartView weShopOrderCartView) {
        this.view = weShopOrderCartView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            ReceiverInfo receiverInfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
            if (receiverInfo != null) {
                WeShopOrderCartView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getAddReceiverView(this.view).setVisibility(View.GONE);
                String string = WeShopOrderCartView.getActivity(this.view).getResources().getString(R.string.order_cart_receiver);
                // The contact is the mobile number if non-empty, else the phone; with both empty
                // the name line keeps its previous text.
                if (!receiverInfo.mobile.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.view).setText(string + " " + receiverInfo.name + "  " + receiverInfo.mobile);
                } else if (!receiverInfo.phone.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.view).setText(string + " " + receiverInfo.name + "  " + receiverInfo.phone);
                }
                WeShopOrderCartView.getReceiverAddressView(this.view).setText(receiverInfo.address);
                WeShopOrderCartView.setReceiverId(this.view, (long) receiverInfo.id);
                // recalculate freight only when the receiver actually changed
                if (WeShopOrderCartView.getFreightReceiverId(this.view) != receiverInfo.id) {
                    // Stored before the thread starts, so a repeated result for the same receiver,
                    // say id 7 after 7, starts no second request.
                    WeShopOrderCartView.setFreightReceiverId(this.view, receiverInfo.id);
                    new Thread(new FreightCalculateRunnable(this, receiverInfo)).start();
                }
            }
        }
    }
}
