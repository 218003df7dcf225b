/*
 * Click handler for the icon loaded by IconLoadTask. When the task's list has entries, it launches
 * the first ActionItem, removes the activity's hide-hint runnable from the handler and hides the
 * tip view at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask t) {
        this.task = t;
    }

    public final void onClick(View v) {
        if (this.task.urls.size() > 0) {
            ActionLauncher.launch(this.task.activity, (ActionItem) this.task.urls.get(0), null);
            this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideHintRunnable(this.task.activity));
            HtmlModeActivity.getTipView(this.task.activity).setVisibility(View.GONE);
        }
    }
}
