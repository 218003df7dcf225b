/*
 * Handler-side end of a successful logout. It clears the global logged-in flag, returns result
 * code 10099 with the isFromUserInfo extra, shows a success toast, finishes the activity and
 * dismisses the progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

final class LogoutSuccessRunnable implements Runnable {
    private LogoutTask owner;

    LogoutSuccessRunnable(LogoutTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyApplication.loggedIn = false;
        Intent intent = new Intent();
        // The extra copies the activity's fromUserInfo flag, so the caller that receives result
        // 10099 can read it.
        intent.putExtra("isFromUserInfo", this.owner.owner.owner.host.activity.fromUserInfo);
        // The result is set before finish() so that it is delivered to the calling activity.
        this.owner.owner.owner.host.activity.setResult(10099, intent);
        Toast.makeText(this.owner.owner.owner.host.activity, this.owner.owner.owner.host.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        this.owner.owner.owner.host.activity.finish();
        OptionListActivity.getProgressDialog(this.owner.owner.owner.host.activity).dismiss();
    }
}
