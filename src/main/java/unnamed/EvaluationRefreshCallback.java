package unnamed;

import cn.zhui.client806759.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements PageCallback {
    private WeShopEvaluationView evaluationView;

    public EvaluationRefreshCallback(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override
    public final void onComplete() {
        // Finds the device's picture folders again, in the folder that the view's page parameter names.
        WeShopEvaluationView.loadPage(this.evaluationView, WeShopEvaluationView.getPageParam(this.evaluationView));
    }
}
