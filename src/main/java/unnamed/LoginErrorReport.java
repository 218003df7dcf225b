package unnamed;

import cn.zhui.client806759.R;

/** Shows that the login request failed (no answer from the server). */
final class LoginErrorReport implements Runnable {
    private final LoginTask task;
    private final Exception error;

    LoginErrorReport(LoginTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        error.printStackTrace();
        ActionLauncher.showMessage(task.listener.layout.activity, task.listener.layout.activity.getString(R.string.network_error), null);
    }
}
