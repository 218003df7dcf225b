/*
 * Started on its own thread by the send-code click once the phone field passes its length checks.
 * It builds the send-code URL from the configured base URL, extension, URL-encoded phone and
 * common parameters. It then reads the StatusInfo object of the JSON reply into a LoadResult. On
 * success the click's countdown is the only feedback.
 */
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

  SendCodeRunnable(SendCodeClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
      String phone = WeShopLoginView.getPhoneInput(this.listener.view).getText().toString();
      String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + UrlConfig.extension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + UrlConfig.getCommonParams(activity);
      LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
      if (!result.success)
        WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // A fresh LoadResult carries the network error text in place of a server message.
      LoadResult result = new LoadResult();
      result.message = WeShopLoginView.getActivity(this.listener.view).getString(R.string.network_error);
      WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, result));
    }
  }
}
