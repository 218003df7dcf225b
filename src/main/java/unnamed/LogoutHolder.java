package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;

/** The "logout" row of the options list: asks for a confirmation first. */
final class LogoutHolder implements View.OnClickListener {
    final OptionListAdapter host;

    LogoutHolder(OptionListAdapter host) {
        this.host = host;
    }

    public void onClick(View view) {
        new AlertDialog.Builder(host.activity).setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
