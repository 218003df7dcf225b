package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.UserInfoActivity;

/**
 * A non-empty login string shows the logout confirmation. An empty one shows a dialog offering login,
 * registration or cancel.
 */
final class LogoutClickListener
  implements View.OnClickListener
{
  private String loginString;
  final UserInfoPanel outer;

  LogoutClickListener(UserInfoPanel panel, UserInfoActivity activity, String loginString)
  {
    this.outer = panel;

    this.loginString = loginString;
  }

  public final void onClick(View v)
  {
    // loginString must be non-null, or equals throws here.
    if (!this.loginString.equals("")) {
      new AlertDialog.Builder(this.outer.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.logout_prompt).setPositiveButton(R.string.ok_really, new UserInfoLogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new LogoutCancelListener(this)).show();
    }
    else
      new AlertDialog.Builder(this.outer.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(this.outer.activity.getString(R.string.not_logged_in)).setPositiveButton(R.string.login, new NavigateToLoginListener(this)).setNeutralButton(R.string.register, new NavigateToRegListener(this)).setNegativeButton(R.string.not_now, new LoginPromptCancelListener(this)).show();
  }
}
