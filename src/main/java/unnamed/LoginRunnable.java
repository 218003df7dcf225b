package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLoginView;

/**
 * Logs in with the phone number and code, then posts success or failure to the UI handler; an
 * exception is a failure with the network error.
 */
final class LoginRunnable
  implements Runnable
{
  final PhoneLoginClickListener listener;

  LoginRunnable(PhoneLoginClickListener paramLoginListener)
  {
    this.listener = paramLoginListener;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopLoginView.getActivity(this.listener.view);
      String str1 = WeShopLoginView.getPhoneInput(this.listener.view).getText().toString();
      String str2 = WeShopLoginView.getCodeInput(this.listener.view).getText().toString();
      // Phone and code are both URL-encoded as UTF-8 before they go into the query.
      String str3 = UrlConfig.getBaseUrl(localBaseActivity, "") + "/weshop/login/WsUserLoginByPhone." + UrlConfig.extension + "?phone=" + URLEncoder.encode(str1, "UTF-8") + "&code=" + URLEncoder.encode(str2, "UTF-8") + UrlConfig.getCommonParams(localBaseActivity);
      LoginResponse localLoginResponse = new LoginResponse(HttpClient.request(localBaseActivity, str3, 0, true, false));
      if (localLoginResponse.result.success)
      {
        // The user info is stored globally before posting, so it is already set when the success
        // runnable closes the screen.
        MyApplication.userInfo = localLoginResponse.userInfo;
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable(this, localLoginResponse));
      }
      else
      {
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, localLoginResponse));
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      LoginResponse localLoginResponse = new LoginResponse(new JSONObject());
      localLoginResponse.result.message = WeShopLoginView.getActivity(this.listener.view).getString(R.string.network_error);
      WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, localLoginResponse));
    }
  }
}
