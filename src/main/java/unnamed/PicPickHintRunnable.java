/*
 * Shows the evaluation_no_pictures string through the evaluation view's showMessage, reaching the
 * view through the click listener that posted this runnable.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

final class PicPickHintRunnable implements Runnable {
    private PicPickClickListener listener;

    PicPickHintRunnable(PicPickClickListener picPickClickListener) {
        this.listener = picPickClickListener;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.listener.evaluationView, WeShopEvaluationView.getBaseActivity(this.listener.evaluationView), WeShopEvaluationView.getBaseActivity(this.listener.evaluationView).getString(R.string.evaluation_no_pictures));
    }
}
