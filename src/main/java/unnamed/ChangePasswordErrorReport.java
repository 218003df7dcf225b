package unnamed;

import cn.zhui.client806759.R;

/** Shows that the password change request failed (no answer from the server). */
final class ChangePasswordErrorReport implements Runnable {
    private final ChangePasswordTask task;
    private final Exception error;

    ChangePasswordErrorReport(ChangePasswordTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        error.printStackTrace();
        ActionLauncher.showMessage(task.listener.layout.activity, task.listener.layout.activity.getString(R.string.network_error), null);
    }
}
