package unnamed;

import android.content.DialogInterface;

/** Gives up the payment: the dialog closes and the pay list stays. */
final class PayCancelListener implements DialogInterface.OnClickListener {
    PayCancelListener(PayTask task) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
