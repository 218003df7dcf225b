/*
 * Done-dialog button handler that closes the dialog, sets the activity's result to
 * resultConfig.resultCode and finishes the activity. PayTask attaches it when the status check
 * returns 0.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.PaylistActivity;

public final class PayFinishListener implements DialogInterface.OnClickListener {
    private PaylistActivity activity;

    public PayFinishListener(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.setResult(activity.resultConfig.resultCode);
        activity.finish();
    }
}
