/*
 * Handler-side end of a failed logout, which reaches the activity through the chain of task,
 * confirm listener, holder and host. It shows the logout failure text in a toast and dismisses the
 * progress dialog shown on confirm.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

final class LogoutFailRunnable implements Runnable {
    private LogoutTask owner;

    LogoutFailRunnable(LogoutTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.owner.host.activity, this.owner.owner.owner.host.activity.getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(this.owner.owner.owner.host.activity).dismiss();
    }
}
