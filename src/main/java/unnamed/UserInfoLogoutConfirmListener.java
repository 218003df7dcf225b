package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Logs the user out when the confirm button is pressed. It clears the in-memory login string and
 * the saved login string, username and password. It then resets TSID and haveSend in the app's
 * default preferences and finishes the activity with result 1.
 */
final class UserInfoLogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener parent;

  UserInfoLogoutConfirmListener(LogoutClickListener parent)
  {
    this.parent = parent;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    UrlConfig.loginStr = "";
    SharedPreferences.Editor editor = this.parent.outer.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
    editor.putString("loginstr", "");
    editor.putString("username", "");
    editor.putString("password", "");
    // commit writes synchronously, so the cleared login is stored before the activity finishes.
    editor.commit();
    this.parent.outer.activity.setResult(1);
    SharedPreferences preferences = this.parent.outer.activity.getBaseContext().getSharedPreferences("cn.zhui.client806759_preferences", Context.MODE_PRIVATE);
    PreferencesUtil preferencesUtil = new PreferencesUtil(preferences);
    preferencesUtil.put("TSID", "");
    preferencesUtil.put("haveSend", false);
    this.parent.outer.activity.finish();
  }
}
