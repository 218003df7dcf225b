package unnamed;

import android.content.DialogInterface;

/** Stay: the exit question closes and the app goes on. */
final class NegativeClickListener implements DialogInterface.OnClickListener {

    NegativeClickListener(HtmlTouchListener listener) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
