package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UserInfoLogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener parent;

  UserInfoLogoutConfirmListener(LogoutClickListener paramLogoutClickListener)
  {
    this.parent = paramLogoutClickListener;
  }

  /**
   * Clears the login string in memory and in the "login" preferences. Sets result 1 so the calling
   * activity sees the logout.
   */
  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    UrlConfig.loginStr = "";
    SharedPreferences.Editor localEditor = this.parent.outer.activity.getSharedPreferences("login", 0).edit();
    localEditor.putString("loginstr", "");
    localEditor.putString("username", "");
    localEditor.putString("password", "");
    // commit writes synchronously, so the cleared values are stored before finish.
    localEditor.commit();
    this.parent.outer.activity.setResult(1);
    // TSID and haveSend are also reset, in the app's default preferences file.
    SharedPreferences localSharedPreferences = this.parent.outer.activity.getBaseContext().getSharedPreferences("cn.zhui.client806759_preferences", 0);
    PreferencesUtil localPreferenceHelper = new PreferencesUtil(localSharedPreferences);
    localPreferenceHelper.put("TSID", "");
    localPreferenceHelper.put("haveSend", false);
    this.parent.outer.activity.finish();
  }
}
