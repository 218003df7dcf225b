package unnamed;

import android.content.DialogInterface;

/** The not-logged-in dialog's Cancel: the dialog closes, the user info screen stays. */
final class LoginPromptCancelListener implements DialogInterface.OnClickListener {
    LoginPromptCancelListener(LogoutClickListener parent) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
