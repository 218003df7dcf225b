package unnamed;

import android.content.DialogInterface;

/** The logout confirmation's Cancel: the dialog closes, the login stays. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    LogoutCancelListener(LogoutClickListener parent) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
