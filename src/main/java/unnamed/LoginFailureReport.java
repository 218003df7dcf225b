/*
 * Shows the server's message for a refused login, together with its status, in the activity
 * reached through the task's listener layout.
 */
package unnamed;

/** Shows the server's message for a refused login. */
final class LoginFailureReport implements Runnable {
    private final LoginTask task;
    private final LoginResponse response;

    LoginFailureReport(LoginTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        ActionLauncher.showMessage(task.listener.layout.activity, response.result.message, response.result);
    }
}
