package unnamed;

import cn.zhui.client806759.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements PageCallback {
    private WeShopEvaluationView evaluationView;

    public EvaluationRefreshCallback(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override
    public final void onComplete() {
        // Reloads the evaluation list with the view's current page parameter.
        WeShopEvaluationView.loadPage(this.evaluationView, WeShopEvaluationView.getPageParam(this.evaluationView));
    }
}
