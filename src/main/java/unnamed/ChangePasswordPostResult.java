/*
 * Holds the text until run, then shows it through ActionLauncher on the activity reached through
 * task.listener.layout, with null as the status.
 */
package unnamed;

/** Shows the server's message about the password change. */
final class ChangePasswordPostResult implements Runnable {
    private final ChangePasswordTask task;
    private final String message;

    ChangePasswordPostResult(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        ActionLauncher.showMessage(task.listener.layout.activity, message, null);
    }
}
