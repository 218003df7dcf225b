/*
 * Loads the content view's generated HTML into its web view, with network images blocked while the
 * load runs.
 */
package unnamed;

import cn.zhui.client806759.view.ContentShowView;

public final class ContentShowHtmlLoader implements Runnable {
    private ContentShowView contentView;

    public ContentShowHtmlLoader(ContentShowView view) {
        this.contentView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Images stay blocked until a page finishes; WebViewClientImpl.onPageFinished turns
            // blocking off again.
            this.contentView.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.debug("ZhuiDebug", "ReadyLoadData");
            // Empty base and history URLs; any exception from getHtml or the load is caught and
            // ignored.
            this.contentView.webView.loadDataWithBaseURL("", this.contentView.getHtml(), "text/html", "utf-8", "");
            ApiClient.debug("ZhuiDebug", "StartLoadData");
        } catch (Exception e) {
        }
    }
}
