package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

/** A download of the HTML mode's page: asks first. */
final class HtmlDownloadListener implements DownloadListener {
    private HtmlModeSetupTask task;

    HtmlDownloadListener(HtmlModeSetupTask task) {
        this.task = task;
    }

    public void onDownloadStart(String url, String userAgent, String disposition, String mimeType, long length) {
        new AlertDialog.Builder(task.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373)
                .setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}
