/*
 * Starts submitting the evaluation. It hides the keyboard and stops with a toast when the view
 * reports invalid input. Otherwise it collects the uploaded picture ids and hands them to a
 * SubmitTask on a new thread, because that task makes network calls.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;
    final ActionItem actionItem;

    public SubmitClickListener(WeShopEvaluationView weShopEvaluationView, ActionItem actionItem) {
        this.evaluationView = weShopEvaluationView;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(View view) {
        WeShopEvaluationView.getInputMethodManager(this.evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInput(this.evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.isInputValid(this.evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getBaseActivity(this.evaluationView), R.string.evaluation_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        String picIds = "";
        // Only the first picture id of each uploaded entry is used, each followed by a comma: ids
        // 7 and 9 give "7,9,", and no uploads give an empty string.
        for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.evaluationView).size(); i++) {
            picIds = picIds + WeShopEvaluationView.getUploadedPics(this.evaluationView).get(i).pics.get(0).id + ",";
        }
        new Thread(new SubmitTask(this, picIds)).start();
    }
}
