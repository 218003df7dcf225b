package unnamed;

import android.content.DialogInterface;

/** The user declined a download: only the dialog closes. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    public DownloadCancelListener(DownloadPromptListener owner) {
    }

    public DownloadCancelListener(DownloadPromptListener2 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
