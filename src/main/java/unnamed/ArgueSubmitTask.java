package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask
  implements Runnable
{
  private ArgueSubmitListener listener;

  ArgueSubmitTask(ArgueSubmitListener listener)
  {
    this.listener = listener;
  }

  public final void run() {
    try {
      WeShopArgueActivity activity = this.listener.activity;

      // The order's query string starts the request query. The message is URL-encoded and appended
      // as msg.
      String query = WeShopArgueActivity.getOrder(this.listener.activity).query;
      String message = WeShopArgueActivity.getMessageInput(this.listener.activity).getText().toString();
      String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderArgue." + UrlConfig.extension + "?" + query + "&msg=" + URLEncoder.encode(message) + UrlConfig.getCommonParams(activity);

      // A reply without a StatusInfo element counts as a failure. A parse or network failure lands
      // in the catch below.
      final StatusInfo status = new StatusInfo(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));

      WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();

      if (!status.success)
      {
        // this runs on a worker thread, so the toast is posted to the UI thread
        this.listener.activity.runOnUiThread(new Runnable() {
          public void run() {
            Toast.makeText(ArgueSubmitTask.this.listener.activity, status.message, Toast.LENGTH_SHORT).show();
          }
        });
      }
      else {
        // Result 60235 tells the caller the argument was submitted.
        this.listener.activity.setResult(60235);
        this.listener.activity.finish();
      }
    }
    catch (Exception e)
    {
      // A network or parse failure ends the dialog too, and says so.
      e.printStackTrace();
      WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
      this.listener.activity.runOnUiThread(new Runnable() {
        public void run() {
          Toast.makeText(ArgueSubmitTask.this.listener.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
