package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.R;

/** Shows the title of the page that finished loading in the screen's title bar. */
public final class PageFinishedRunnable implements Runnable {
    private final WebViewClientImpl client;

    public PageFinishedRunnable(WebViewClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (!client.webView.OrgTitle.equals("")) {
            ((TextView) client.webView.context.findViewById(R.id.titleText)).setText(client.webView.OrgTitle);
        }
    }
}
