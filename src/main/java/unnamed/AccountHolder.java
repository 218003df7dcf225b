package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;

/** The account row of the options list: asks before it opens the account's screens. */
final class AccountHolder implements View.OnClickListener {
    final OptionListAdapter host;

    AccountHolder(OptionListAdapter host) {
        this.host = host;
    }

    public void onClick(View view) {
        new AlertDialog.Builder(host.activity).setMessage(R.string.manage_account)
                .setPositiveButton(R.string.ok, new AccountManageListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
