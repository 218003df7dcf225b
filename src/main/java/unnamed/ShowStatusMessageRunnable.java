/*
 * Shows the status message of a rejected order-finish request on the evaluation view; SubmitTask
 * posts it to the UI handler from its worker thread.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopEvaluationView;

final class ShowStatusMessageRunnable implements Runnable {
    private SubmitTask task;
    private LoadResult loadResult;

    ShowStatusMessageRunnable(SubmitTask submitTask, LoadResult loadResult) {
        this.task = submitTask;
        this.loadResult = loadResult;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView), this.loadResult.message);
    }
}
