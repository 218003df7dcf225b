/*
 * Ends the evaluation screen after a successful direct comment submission with a toast, result
 * code 222 and finish; SubmitDoneRunnable uses 60235 for the order-finish path.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable {
    private SubmitTask task;

    SubmitSuccessRunnable(SubmitTask submitTask) {
        this.task = submitTask;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView), R.string.evaluation_submitted, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView).setResult(222);
        WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView).finish();
    }
}
