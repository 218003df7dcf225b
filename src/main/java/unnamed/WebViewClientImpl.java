/*
 * Web view client that routes page events back to the InnerWebView. Load errors and page
 * completion are posted as runnables to its handler, visited URLs are pushed onto its back
 * history, and link clicks are classified through ApiClient.resolveUrl. Network image blocking is
 * turned off on every page finish.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client806759.view.InnerWebView;

import java.util.List;

public final class WebViewClientImpl extends WebViewClient {
    final InnerWebView webView;

    public WebViewClientImpl(InnerWebView webview) {
        this.webView = webview;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Handled on the handler's thread; only the description is passed along, while the error
        // code and failing URL are dropped.
        this.webView.mHandler.post(new ReceivedErrorRunnable(this, description));
    }

    @Override // android.webkit.WebViewClient
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with certificate errors are not loaded
        handler.cancel();
    }

    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // A URL is recorded unless it is a Jump.aspx link under the app's base URL; pages under
        // the base URL without Jump.aspx, and Jump.aspx links on any other host, are both
        // recorded.
        if (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getBaseUrl(view.getContext(), ""))) {
            this.webView.historyback.push(new HistoryEntry(url, false, true));
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        // A null title is stored as an empty string.
        this.webView.OrgTitle = view.getTitle();
        if (this.webView.OrgTitle == null) {
            this.webView.OrgTitle = "";
        }
        this.webView.mHandler.post(new PageFinishedRunnable(this));
        // Flushes cookies from memory to persistent storage.
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Resolved before the redirect check, so resolveUrl runs for every URL, including those
        // redirects.
        UrlResult r = ApiClient.resolveUrl(this.webView.context, url);
        // Taobao ad redirects are handed to the Taobao app when it is installed
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Only an activity from that exact package is given the intent.
            List<ResolveInfo> resolves = this.webView.context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo ri : resolves) {
                if (ri.activityInfo.packageName.equals("com.taobao.taobao")) {
                    intent.setPackage(ri.activityInfo.packageName);
                    this.webView.context.startActivity(intent);
                    // Returning false here and below lets the web view load the URL as well.
                    return false;
                }
            }
            return false;
        }
        // URLs flagged for the web view load normally; other types return true, so the web view
        // does not load them.
        if (r.openInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        } else if (r.type != UrlType.ACTIONGROUP) {
            return true;
        } else {
            // An action group URL carries a numeric group id, e.g. value 12 is resolved again as
            // actionitems:12; a non-numeric value makes parseInt throw NumberFormatException.
            int groupId = Integer.parseInt(r.value);
            ApiClient.resolveUrl(this.webView.context, "actionitems:" + groupId);
            return true;
        }
    }
}
