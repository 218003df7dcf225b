package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.view.InnerWebView;

/**
 * Asks the user before every download. The webview argument is not kept.
 */
public final class DownloadPromptListener implements DownloadListener {

    public DownloadPromptListener(InnerWebView webview) {
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL reaches the confirm listener. User agent, disposition, MIME type and length
        // are ignored.
        new AlertDialog.Builder(MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}
