/*
 * Shows the status message of a rejected direct comment submission on the evaluation view;
 * SubmitTask posts it to the UI handler from its worker thread.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopEvaluationView;

final class ShowResponseMessageRunnable implements Runnable {
    private SubmitTask task;
    private CommentSubmitResult result;

    ShowResponseMessageRunnable(SubmitTask submitTask, CommentSubmitResult apiResult) {
        this.task = submitTask;
        this.result = apiResult;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView), this.result.status.message);
    }
}
