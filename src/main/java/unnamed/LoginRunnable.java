/*
 * Started on its own thread by the phone login click. It reads the phone and code fields and
 * builds the phone-login URL from the configured base URL, extension and common parameters. It
 * parses the reply into a LoginResponse, whose result decides the outcome. On success the returned
 * user info becomes the app-wide MyApplication.userInfo.
 */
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

  LoginRunnable(PhoneLoginClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
      String phone = WeShopLoginView.getPhoneInput(this.listener.view).getText().toString();
      String code = WeShopLoginView.getCodeInput(this.listener.view).getText().toString();
      // URL-encoding keeps an input such as "a&b" from adding a query parameter, because it
      // becomes "a%26b".
      String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + UrlConfig.extension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8") + UrlConfig.getCommonParams(activity);
      LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, true, false));
      if (response.result.success)
      {
        // This is stored before the success step is posted, so the user info is already set when
        // the login activity finishes.
        MyApplication.userInfo = response.userInfo;
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable(this, response));
      }
      else
      {
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, response));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // An empty JSON object still yields a result, whose message is replaced with the network
      // error text.
      LoginResponse response = new LoginResponse(new JSONObject());
      response.result.message = WeShopLoginView.getActivity(this.listener.view).getString(R.string.network_error);
      WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, response));
    }
  }
}
