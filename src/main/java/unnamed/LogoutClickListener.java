package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.UserInfoActivity;

/**
 * A non-empty url shows the logout confirmation. An empty url shows a dialog offering login,
 * registration or cancel.
 */
final class LogoutClickListener
  implements View.OnClickListener
{
  private String url;
  final UserInfoPanel outer;

  LogoutClickListener(UserInfoPanel paramUserInfoPanel, UserInfoActivity paramUserInfoActivity, String paramString)
  {
    this.outer = paramUserInfoPanel;

    this.url = paramString;
  }

  public final void onClick(View paramView)
  {
    // url must be non-null, or equals throws here.
    if (!this.url.equals("")) {
      new AlertDialog.Builder(this.outer.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.logout_prompt).setPositiveButton(R.string.ok_really, new UserInfoLogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new LogoutCancelListener(this)).show();
    }
    else
      new AlertDialog.Builder(this.outer.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(this.outer.activity.getString(R.string.not_logged_in)).setPositiveButton(R.string.login, new NavigateToLoginListener(this)).setNeutralButton(R.string.register, new NavigateToRegListener(this)).setNegativeButton(R.string.not_now, new LoginPromptCancelListener(this)).show();
  }
}
