package unnamed;

import android.content.DialogInterface;

/** The only button of the shake failure dialog: it closes the dialog. */
final class ShakeErrorClickListener implements DialogInterface.OnClickListener {
    ShakeErrorClickListener(ShakeErrorDialogRunnable runnable) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
