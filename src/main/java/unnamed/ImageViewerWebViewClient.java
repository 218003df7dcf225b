/*
 * Web view client for the image viewer that reports load errors in a long toast, built from a
 * localized prefix and the error description. Page-finished events go straight to the default
 * handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client806759.ImageViewerActivity;
import cn.zhui.client806759.R;

public final class ImageViewerWebViewClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ImageViewerWebViewClient(ImageViewerActivity activity0) {
        this.activity = activity0;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, this.activity.getString(R.string.imagelist_load_error) + ": " + description, 1).show();
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
