/*
 * Loads a status page for a detail page view and reports the outcome. A loading flag on the view
 * keeps loads from overlapping. The request comes from the view's action item, and the stored
 * result then selects one of three outcomes: show the content, post the failed result, or post an
 * error dialog through the view's handler.
 */
package unnamed;

import cn.zhui.client806759.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
    /**
     * Package-visible so that PostResultRunnable can reach the view through its parent.
     */
    final WeiboDetailPageView pageView;

    public HtmlLoadRunnable(WeiboDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void run() {
        // If a load is already under way, the call returns at once. Otherwise the flag is set
        // before fetching, so a run started meanwhile exits.
        if (WeiboDetailPageView.isLoading(this.pageView)) {
            return;
        } else {
            WeiboDetailPageView.setLoading(this.pageView, true);
        }

        ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
        try {
            WeiboDetailPageView.setHtml(this.pageView,
                    ApiClient.loadStatusPage(WeiboDetailPageView.getLauncher(this.pageView),
                            WeiboDetailPageView.getActionItem(this.pageView).url,
                            WeiboDetailPageView.getActionItem(this.pageView).target,
                            "",
                            WeiboDetailPageView.getActionItem(this.pageView).params,
                            1,
                            0,
                            "",
                            "",
                            200,
                            WeiboDetailPageView.getActionItem(this.pageView),
                            true));

            ApiClient.debug("ZhuiDebug", "EndLoadingHtml");

            // On failure, the error result is posted to the view's handler, and PostResultRunnable
            // shows it there.
            if (!WeiboDetailPageView.getResult(this.pageView).result.success) {
                LoadResult errResult = WeiboDetailPageView.getResult(this.pageView).result;
                WeiboDetailPageView.getHandler(this.pageView).post(new PostResultRunnable(this, errResult));
            } else {
                WeiboDetailPageView.showPage(this.pageView, WeiboDetailPageView.getLauncher(this.pageView),
                        WeiboDetailPageView.getResult(this.pageView).detail.content);

                // Clearing the flag lets a later run fetch again. The progress dialog is closed
                // after that.
                WeiboDetailPageView.setLoading(this.pageView, false);
                WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
            }
        } catch (Exception e) {
            // Any exception from fetching or showing resets the flag and closes the dialog. The
            // exception is then posted to the handler as an error dialog.
            e.printStackTrace();
            WeiboDetailPageView.setLoading(this.pageView, false);
            WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();

            WeiboDetailPageView.getHandler(this.pageView).post(new ErrorDialogRunnable(this, e));
        }
    }
}
