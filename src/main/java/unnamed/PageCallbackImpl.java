/*
 * When the work completes, asks the detail view's launcher to show the status page built from the
 * result stored on that view.
 */
package unnamed;

import cn.zhui.client806759.view.WeiboDetailPageView;

/**
 * 微博详情页面回调类
 *
 */
public final class PageCallbackImpl implements PageCallback {

    /**
     * 微博详情页面
     */
    private WeiboDetailPageView pageView;

    /**
     * 回调初始化
     * @param pageView 微博详情页面
     */
    public PageCallbackImpl(WeiboDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onComplete() {
        WeiboDetailPageView.getLauncher(this.pageView).showStatusPage(
                WeiboDetailPageView.getResult(this.pageView));
    }
}
