package unnamed;

import java.net.URLEncoder;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLoginView;

/**
 * Requests a login code off the UI thread. Only a failure is posted back, an exception as the
 * network error.
 */
final class SendCodeRunnable
  implements Runnable
{
  final SendCodeClickListener listener;

  SendCodeRunnable(SendCodeClickListener paramSendListener)
  {
    this.listener = paramSendListener;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopLoginView.getActivity(this.listener.view);
      String str1 = WeShopLoginView.getPhoneInput(this.listener.view).getText().toString();
      // The phone number is URL-encoded as UTF-8, and the common parameters follow it.
      String str2 = UrlConfig.getBaseUrl(localBaseActivity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + UrlConfig.extension + "?phone=" + URLEncoder.encode(str1, "UTF-8") + UrlConfig.getCommonParams(localBaseActivity);
      LoadResult localLoadResult = new LoadResult(HttpClient.request(localBaseActivity, str2, 0, true, false).optJSONObject("StatusInfo"));
      // Success shows nothing, because the running countdown is the only feedback.
      if (!localLoadResult.success)
        WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, localLoadResult));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      LoadResult localLoadResult = new LoadResult();
      localLoadResult.message = WeShopLoginView.getActivity(this.listener.view).getString(R.string.network_error);
      WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, localLoadResult));
    }
  }
}
