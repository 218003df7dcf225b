/*
 * Steers the WebView of a shop's detail page. Load errors become a toast posted to the detail
 * view's handler, SSL errors cancel the load, and a finished page turns network images on and
 * syncs cookies. Link taps go through ApiClient.resolveUrl, and its result decides whether the
 * WebView loads the link itself.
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

import cn.zhui.client806759.view.WeShopAroundDetailView;

import java.util.List;

/**
 * WebViewClient of a nearby shop's detail page.
 */
public final class AroundDetailWebViewClient extends WebViewClient {
    final WeShopAroundDetailView detailView;

    public AroundDetailWebViewClient(WeShopAroundDetailView weShopAroundDetailView) {
        detailView = weShopAroundDetailView;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode,
                                      String description, String failingUrl) {
        // The toast is built later by ErrorToastTask, which reads the activity back through this
        // client's detailView.
        WeShopAroundDetailView.getHandler(detailView).post(
                new ErrorToastTask(this, description));
    }

    @TargetApi(8)
    @Override
    public final void onReceivedSslError(WebView view,
                                         SslErrorHandler handler, SslError error) {
        // cancel() stops the load, so the page is never shown over a certificate error.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Network images are allowed once the page is done, whatever the setting was while it
        // loaded.
        webView.getSettings().setBlockNetworkImage(false);
        // CookieSyncManager.sync copies the page's cookies from memory to persistent storage.
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView,
                                                  String url) {
        boolean result;
        // resolveUrl runs for every URL, including the redirect links handled below.
        UrlResult urlResult = ApiClient.resolveUrl(
                WeShopAroundDetailView.getActivity(detailView), url);
        // These redirect links are handed to the installed app whose package the loop matches, if
        // that app is among the handlers. The method returns false in every case, so the WebView
        // loads the link too.
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> apps;
            apps = WeShopAroundDetailView.getActivity(detailView).getPackageManager()
                    .queryIntentActivities(intent, 0);
            for (ResolveInfo info : apps) {
                if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
                    intent.setPackage(info.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
                    break;
                }
            }
            return false;
        }
        // Returning true stops the WebView from loading the URL; only results marked openInWebView
        // let it load.
        if (urlResult.openInWebView) {
            super.shouldOverrideUrlLoading(webView, url);
            result = false;
        } else if (urlResult.type == UrlType.ACTIONGROUP) {
            // The value must be a decimal integer, or parseInt throws out of this method. Example:
            // the value "012" parses to 12 and resolves "actionitems:12".
            int res = Integer.parseInt(urlResult.value);
            ApiClient.resolveUrl(WeShopAroundDetailView.getActivity(detailView), "actionitems:" + res);
            result = true;
        } else {
            result = true;
        }
        return result;
    }
}
