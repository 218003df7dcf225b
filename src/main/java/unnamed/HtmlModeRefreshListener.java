package unnamed;

import android.view.View;

/** The control panel's refresh: the page loads again. */
final class HtmlModeRefreshListener implements View.OnClickListener {
    private HtmlModeSetupTask task;

    HtmlModeRefreshListener(HtmlModeSetupTask task) {
        this.task = task;
    }

    public void onClick(View v) {
        task.owner.activity.webView.reload();
    }
}
