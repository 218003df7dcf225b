/*
 * Shows a failed submission's exception message on the evaluation view; SubmitTask posts it to the
 * UI handler because the submission runs on a worker thread.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
    private SubmitTask task;
    private Exception exception;

    ShowExceptionRunnable(SubmitTask submitTask, Exception exception) {
        this.task = submitTask;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView), this.exception.getMessage());
    }
}
