/*
 * Opens an exit dialog over the activity of the task's owner. The exit button gets an
 * ExitAppClickListener built with this listener, and the stay button has no listener, so it only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;

/** The control panel's exit: asks, then leaves the app. */
final class ExitConfirmClickListener implements View.OnClickListener {
    final HtmlModeSetupTask task;

    ExitConfirmClickListener(HtmlModeSetupTask task) {
        this.task = task;
    }

    public void onClick(View v) {
        new AlertDialog.Builder(task.owner.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.message)
                .setMessage(R.string.dialog_confirm_exit_msg).setPositiveButton(R.string.dialog_button_exit, new ExitAppClickListener(this))
                .setNegativeButton(R.string.dialog_button_stay, null).show();
    }
}
