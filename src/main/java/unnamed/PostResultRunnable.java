/*
 * HtmlLoadRunnable posts this to the detail view's handler. It passes a failed load result and the
 * view's launcher to the view's showResult.
 */
package unnamed;

import cn.zhui.client806759.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {
    private HtmlLoadRunnable parent;
    private LoadResult result;

    PostResultRunnable(HtmlLoadRunnable parent, LoadResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        this.parent.pageView.showResult(WeiboDetailPageView.getLauncher(this.parent.pageView),
                this.result);
    }
}
