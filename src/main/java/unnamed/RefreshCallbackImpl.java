package unnamed;

import cn.zhui.client806759.view.WeiboDetailPageView;

/**
 * This class is used to do refresh action
 *
 */
public final class RefreshCallbackImpl implements ActionCallback {

    /**
     * 微博详情页面
     */
    private WeiboDetailPageView pageView;

    /**
     * 刷新回调初始化
     * @param pageView 微博详情页面
     */
    public RefreshCallbackImpl(WeiboDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onAction() {
        // This sets the page's launcher to the one it already holds, read when the callback fires.
        WeiboDetailPageView.setLauncher(this.pageView, WeiboDetailPageView.getLauncher(this.pageView));
    }
}
