package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client806759.ImageViewerActivity;

/**
 * Maps the web view's 0–100 load progress onto the activity's 0–10000 window progress scale, e.g.
 * 45 becomes 4500.
 */
public final class ImageViewerChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;

    public ImageViewerChromeClient(ImageViewerActivity activity0) {
        this.activity = activity0;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        this.activity.setProgress(newProgress * 100);
    }
}
