package cn.zhui.client806759;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A chrome client that passes the page's progress on to the one it wraps. */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        client.onProgressChanged(view, progress);
    }
}
