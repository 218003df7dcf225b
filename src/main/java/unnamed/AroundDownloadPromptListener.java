/*
 * Asks before any WebView download. A dialog on MyApplication.currentActivity offers OK, which
 * hands the download URL to DownloadConfirmListener, and Cancel, which is handled by
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundDetailView;

public final class AroundDownloadPromptListener implements DownloadListener {
    public AroundDownloadPromptListener(WeShopAroundDetailView dummy) {
    }

    @Override
    public final void onDownloadStart(final String apkUrl, final String userAgent,
                                      final String contentDisposition, final String mimetype,
                                      long contentLength) {
        // The dialog is built on MyApplication.currentActivity rather than on a view of this
        // listener, so that field must be non-null when a download starts.
        new AlertDialog.Builder(MyApplication.currentActivity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.tip_prompt)
                .setMessage(R.string.download_prompt)
                .setPositiveButton(R.string.ok_really,
                        new DownloadConfirmListener(this, apkUrl))
                .setNegativeButton(R.string.cancel,
                        new DownloadCancelListener(this))
                .show();
    }
}
