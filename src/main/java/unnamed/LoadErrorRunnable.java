/*
 * Runs after the home load fails. Unless the activity is finishing, it reveals the error header
 * and shows a dialog that offers a retry or a cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;

/** The home could not be loaded: the error header and a dialog that offers to retry. */
public final class LoadErrorRunnable implements Runnable {
    StartUpMonitorRunnable monitor;
    private Exception error;

    public LoadErrorRunnable(StartUpMonitorRunnable monitor, Exception error) {
        this.monitor = monitor;
        this.error = error;
    }

    public final void run() {
        // A finishing activity gets neither the header nor the dialog.
        if (monitor.activity.isFinishing()) {
            return;
        }
        monitor.activity.findViewById(R.id.head_error_view).setVisibility(View.VISIBLE);
        new AlertDialog.Builder(monitor.activity)
                .setTitle(R.string.load_error)
                .setMessage(error.getMessage() == null ? monitor.activity.getString(R.string.network_error) : error.getMessage())
                .setPositiveButton(R.string.retry, new RetryDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
