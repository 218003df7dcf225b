package cn.zhui.client806759;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that offers the web view's file requests as openFileChooser, whatever form the
 * web view asks in (the older hidden callbacks or onShowFileChooser), and passes page progress on
 * to another client.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient delegate;

    public MyWebChromeClient(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    public void openFileChooser(ValueCallback uploadMsg) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
            }
        }, "", "");
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        delegate.onProgressChanged(view, newProgress);
    }
}
