/*
 * Handles a download started by the HTML mode's web view by asking the user first. OK passes the
 * URL to DownloadConfirmListener, and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import cn.zhui.client806759.R;

/** A download of the HTML mode's page: asks first. */
final class HtmlDownloadListener implements DownloadListener {
    private HtmlModeSetupTask task;

    HtmlDownloadListener(HtmlModeSetupTask task) {
        this.task = task;
    }

    public void onDownloadStart(String url, String userAgent, String disposition, String mimeType, long length) {
        // Only the URL is passed on; the user agent, disposition, MIME type and length are not
        // used here.
        new AlertDialog.Builder(task.owner.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.download_prompt)
                .setPositiveButton(R.string.ok_really, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
