package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.PaylistActivity;

/** Asks for the pay order again with the same pay type. */
final class PayRetryListener implements DialogInterface.OnClickListener {
    private PayTask task;

    PayRetryListener(PayTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.activity.pay(PaylistActivity.getPayType(this.task.activity));
    }
}
