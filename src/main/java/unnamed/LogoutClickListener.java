package unnamed;

import android.app.AlertDialog;
import android.view.View;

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
      new AlertDialog.Builder(this.outer.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378).setPositiveButton(2131165221, new LogoutConfirmListener2(this)).setNegativeButton(2131165222, new LogoutCancelListener(this)).show();
    }
    else
      new AlertDialog.Builder(this.outer.activity).setIcon(2130837672).setTitle(2131165224).setMessage(this.outer.activity.getString(2131165727)).setPositiveButton(2131165228, new NavigateToLoginListener(this)).setNeutralButton(2131165267, new NavigateToRegListener(this)).setNegativeButton(2131165268, new LoginPromptCancelListener(this)).show();
  }
}
