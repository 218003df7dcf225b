package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client806759.R;
import cn.zhui.client806759.main;

/** No login and no auto-registration: asks the user to log in or register. */
public final class RegPromptRunnable implements Runnable {
    StartUpMonitorRunnable monitor;

    public RegPromptRunnable(StartUpMonitorRunnable monitor) {
        this.monitor = monitor;
    }

    public final void run() {
        new AlertDialog.Builder(monitor.activity)
                .setMessage(R.string.reg_prompt)
                .setCancelable(false)
                .setPositiveButton(R.string.login, new LoginDialogClickListener(this))
                .setNeutralButton(R.string.register, new RegDialogClickListener(this))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Without a login there is nothing to show: the start-up worker ends and so does the app.
                    public void onClick(DialogInterface dialog, int which) {
                        main.getLatch().countDown();
                        monitor.activity.finish();
                    }
                })
                .show();
    }
}
