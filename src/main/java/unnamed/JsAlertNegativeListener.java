/*
 * Dismisses the dialog whichever button fired it; the constructor ignores the client it is given.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
public final class JsAlertNegativeListener implements DialogInterface.OnClickListener {

    public JsAlertNegativeListener(FileChooserChromeClient client) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
