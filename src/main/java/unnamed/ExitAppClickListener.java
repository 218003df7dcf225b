/*
 * Dialog button handler that sets the activity result to -1 (Activity.RESULT_OK), asks the
 * application object to finish its activities and then ends the process.
 */
package unnamed;

import cn.zhui.client806759.MyApplication;

final class ExitAppClickListener implements android.content.DialogInterface.OnClickListener {
    
    private ExitConfirmClickListener owner;
    
    ExitAppClickListener(ExitConfirmClickListener clickhost) {
        owner = clickhost;
    }

    public final void onClick(android.content.DialogInterface dialog, int id) {
        owner.task.owner.activity.setResult(-1);
        MyApplication.instance.finishAll();
        System.exit(0);
    }
}
