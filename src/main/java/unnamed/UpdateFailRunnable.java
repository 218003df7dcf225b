package unnamed;

/** Shows the server's message when it has no update (e.g. the app is already the newest). */
final class UpdateFailRunnable implements Runnable {
    private UpdateCheckTask task;
    private UpdateInfo info;

    UpdateFailRunnable(UpdateCheckTask task, UpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    public void run() {
        ActionLauncher.showMessage(task.owner.host.activity, info.result.message, info.result);
    }
}
