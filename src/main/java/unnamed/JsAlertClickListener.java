/*
 * Dismisses the dialog on any button press; the client passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
final class JsAlertClickListener implements DialogInterface.OnClickListener {

    JsAlertClickListener(HtmlWebChromeClient client) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
