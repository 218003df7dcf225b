/*
 * Exits through a dialog confirmation. It sets RESULT_OK on the activity reached through the
 * prompt listener, calls finishAll, then ends the process.
 */
package unnamed;

import cn.zhui.client806759.MyApplication;

final class ExitAppDialogListener implements android.content.DialogInterface.OnClickListener {
    
    private ExitPromptListener owner;

    ExitAppDialogListener(ExitPromptListener clickhost) {
        owner = clickhost;
    }

    public final void onClick(android.content.DialogInterface dialog, int which) {
        owner.task.owner.activity.setResult(-1);
        MyApplication.instance.finishAll();
        System.exit(0);
    }
}
