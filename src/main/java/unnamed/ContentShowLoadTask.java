/*
 * Background task that fetches the current page of content for the content view and hands the
 * outcome back to its handler. The loading flag keeps runs from overlapping: it is set before the
 * fetch and cleared on success or on an exception. A successful result posts
 * ContentShowSuccessRunnable, a failed result goes to GetActionDialog, and an exception posts
 * ContentShowErrorRunnable.
 */
package unnamed;

import cn.zhui.client806759.view.ContentShowView;

public final class ContentShowLoadTask implements Runnable {
    final ContentShowView contentView;

    public ContentShowLoadTask(ContentShowView view) {
        this.contentView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // A run that starts while loading is still true returns without doing anything.
            if (!this.contentView.loading) {
                ApiClient.debug("ZhuiDebug", "screenwidth" + this.contentView.screenwidth + ":");
                this.contentView.loading = true;
                // Page 1 starts a fresh HTML buffer; later pages keep the existing one.
                if (this.contentView.CurrentPage == 1) {
                    this.contentView.webcontent = new StringBuilder();
                }
                // Layout mode and night mode are read from preferences on each run rather than
                // cached, so a new run picks up changed values.
                int NoOptimize = this.contentView.preferences.getInt("NoOptimize", 0);
                this.contentView.NightMode = this.contentView.preferences.getBoolean("NightMode", false);
                this.contentView.contentshowInfo = ApiClient.loadContent(this.contentView.context, this.contentView.actionItem.sourceId, this.contentView.actionItem.contentId, this.contentView.url, this.contentView.actionItem.extraParam, this.contentView.CurrentPage, NoOptimize, this.contentView.NavID, this.contentView.Refresh, this.contentView.screenwidth, this.contentView.actionItem, this.contentView.Refresh == "1");
                // The refresh flag is used by one fetch and then reset, so later runs pass "0"
                // unless something sets it again.
                this.contentView.Refresh = "0";
                this.contentView.progressDialog.dismiss();
                ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
                if (!this.contentView.contentshowInfo.result.success) {
                    this.contentView.progressDialog.dismiss();
                    LoadResult lrst = this.contentView.contentshowInfo.result;
                    // On failure the progress dialog is dismissed again and the failed LoadResult
                    // is passed to GetActionDialog.
                    this.contentView.GetActionDialog(this.contentView.context, lrst);
                } else {
                    this.contentView.mHandler.post(new ContentShowSuccessRunnable(this));
                    this.contentView.loading = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.contentView.loading = false;
            this.contentView.progressDialog.dismiss();
            // UI work for the exception is posted to the handler instead of being done on this
            // worker thread.
            this.contentView.mHandler.post(new ContentShowErrorRunnable(this, ex));
        }
    }
}
