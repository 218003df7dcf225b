package unnamed;

import android.content.DialogInterface;

/** The button of a failed set-as-default alert: the alert just closes. */
final class ReceiverDetailDismissDialogListener implements DialogInterface.OnClickListener {
    ReceiverDetailDismissDialogListener(ReceiverDetailAlertTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
