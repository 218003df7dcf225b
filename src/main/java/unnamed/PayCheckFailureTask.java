package unnamed;

import cn.zhui.client806759.R;

/** The server holds the order as unpaid: the pay screen stays and says so. */
final class PayCheckFailureTask implements Runnable {
    private PayCheckTask parent;

    PayCheckFailureTask(PayCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.dialog.dismiss();
        ApiClient.showAlert(this.parent.outer.activity, this.parent.outer.activity.getString(R.string.tip_prompt),
                this.parent.outer.activity.getString(R.string.pay_not_received), R.drawable.ic_dialog_alert);
    }
}
