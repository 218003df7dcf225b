package unnamed;

import android.content.DialogInterface;

/** The download is not wanted: the prompt closes. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    public DownloadCancelListener(Object prompt) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
