package unnamed;

import android.view.View;
import android.view.WindowManager;

/** The start page's time is over: it gives way to the home. */
public final class DelayedStartRunnable implements Runnable {
    private WindowSetupRunnable setup;

    public DelayedStartRunnable(WindowSetupRunnable setup) {
        this.setup = setup;
    }

    public final void run() {
        setup.activity.cordovaView.setVisibility(View.GONE);
        setup.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
