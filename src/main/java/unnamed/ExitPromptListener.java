package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.HtmlModeActivity;
import cn.zhui.client806759.R;

/**
 * A click on the back handle that no touch handled (keys, accessibility): back in the page, or
 * the exit question; nothing after a drag.
 */
final class ExitPromptListener implements View.OnClickListener {
    final HtmlModeSetupTask task;

    ExitPromptListener(HtmlModeSetupTask task) {
        this.task = task;
    }

    public void onClick(View v) {
        if (HtmlModeActivity.isDragMoved(task.owner.activity)) {
            return;
        }
        if (task.owner.activity.webView.canGoBack()) {
            task.owner.activity.webView.goBack();
        } else {
            new AlertDialog.Builder(task.owner.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.message)
                    .setMessage(R.string.dialog_confirm_exit_msg).setPositiveButton(R.string.dialog_button_exit, new ExitAppDialogListener(this))
                    .setNegativeButton(R.string.dialog_button_stay, null).show();
        }
    }
}
