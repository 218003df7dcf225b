/*
 * When run, it shows an alert in the web view's context with the error description as its message
 * and one close button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;

/** Shows why a page of the web view failed to load. */
public final class ReceivedErrorRunnable implements Runnable {
    private final WebViewClientImpl client;
    private final String description;

    public ReceivedErrorRunnable(WebViewClientImpl client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        // A null listener on the positive button leaves it with no action beyond closing the
        // dialog.
        new AlertDialog.Builder(client.webView.context).setIcon(R.drawable.icon).setTitle(R.string.tip_prompt)
                .setMessage(description).setPositiveButton(R.string.close, null).show();
    }
}
