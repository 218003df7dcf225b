/*
 * Ends the evaluation screen after a successful order-finish request with a toast, result code
 * 60235 and finish; SubmitSuccessRunnable does the same with 222 for the direct-submit path.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

final class SubmitDoneRunnable implements Runnable {
    private SubmitTask task;

    SubmitDoneRunnable(SubmitTask submitTask) {
        this.task = submitTask;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView), R.string.evaluation_submitted, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getBaseActivity(this.task.listener.evaluationView).finish();
    }
}
