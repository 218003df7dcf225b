/*
 * Keeps the evaluation screen's character counter current. After each edit, it rebuilds the
 * counter text from the evaluation_counter string with the count of characters left.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

public final class EvaluationCharCountWatcher implements TextWatcher {
    private WeShopEvaluationView evaluationView;

    public EvaluationCharCountWatcher(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Puts the characters left out of 140 into the "#" slot: 20 typed shows 120, and past 140
        // the number goes negative.
        WeShopEvaluationView.getCountText(this.evaluationView).setText(WeShopEvaluationView.getBaseActivity(this.evaluationView).getString(R.string.evaluation_counter).replace("#", String.valueOf(140 - editable.length())));
    }

    /**
     * Left empty: the counter needs only the finished text.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
