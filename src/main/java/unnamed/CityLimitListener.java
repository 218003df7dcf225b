package unnamed;

import android.content.DialogInterface;

/** The back button of the no-more-levels alert: the alert just closes. */
final class CityLimitListener implements DialogInterface.OnClickListener {
    CityLimitListener(CityLoadTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
