package unnamed;

import android.view.View;

/** The control panel's home: the configured page loads. */
final class HtmlModeHomeListener implements View.OnClickListener {
    private HtmlModeSetupTask task;

    HtmlModeHomeListener(HtmlModeSetupTask task) {
        this.task = task;
    }

    public void onClick(View v) {
        task.owner.activity.webView.loadUrl(task.owner.activity.url);
    }
}
