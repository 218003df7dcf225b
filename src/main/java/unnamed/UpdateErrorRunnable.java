package unnamed;

import cn.zhui.client806759.R;

/** Shows that the update check failed on the network or on the answer. */
final class UpdateErrorRunnable implements Runnable {
    private UpdateCheckTask task;
    private Exception error;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public void run() {
        ApiClient.log(error.toString());
        ActionLauncher.showMessage(task.owner.host.activity, task.owner.host.activity.getString(R.string.network_error), null);
    }
}
