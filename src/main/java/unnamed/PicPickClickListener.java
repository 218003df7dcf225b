/*
 * Opens the picture picker for the evaluation view when the view has at least one cover entry;
 * otherwise posts a hint message to the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopEvaluationView;

public final class PicPickClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;

    public PicPickClickListener(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getBaseActivity(this.evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200007;
            // Only the first cover is passed, together with the current selection; the result
            // comes back to ActivityResultHandler under the same request code 60234.
            intent.putExtra("CoverInfo", WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
            WeShopEvaluationView.getBaseActivity(this.evaluationView).startActivityForResult(intent, 60234);
            return;
        }
        WeShopEvaluationView.getUiHandler(this.evaluationView).post(new PicPickHintRunnable(this));
    }
}
