package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The HTML mode page's links: mailto, geo and tel go to other apps, app links open their screen,
 * the rest loads in the page; images load once the page is there.
 */
final class HtmlWebViewClient extends WebViewClient {
    private HtmlModeSetupTask task;

    HtmlWebViewClient(HtmlModeSetupTask task) {
        this.task = task;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            task.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        return !ApiClient.resolveUrl(task.owner.activity, url).openInWebView;
    }
}
