/*
 * Intercepts downloads started in the web view and asks the user to confirm in a dialog before
 * anything else happens.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.InnerWebView;

public final class DownloadPromptListener implements DownloadListener {

    public DownloadPromptListener(InnerWebView webview) {
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The dialog uses MyApplication.currentContext; the URL goes to DownloadConfirmListener
        // for the positive button, while cancelling goes to DownloadCancelListener.
        new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.download_prompt).setPositiveButton(R.string.ok_really, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
