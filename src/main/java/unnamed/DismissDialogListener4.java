package unnamed;

import android.content.DialogInterface;

/** The button of a failed set-as-default alert: the alert just closes. */
final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    DismissDialogListener4(ReceiverDetailAlertTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
