package unnamed;

import android.content.DialogInterface;

/** The back button of a failed city load: the alert just closes. */
final class CityLoadErrorListener implements DialogInterface.OnClickListener {
    CityLoadErrorListener(CityLoadTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
