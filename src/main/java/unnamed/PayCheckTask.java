package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.WeShopPayActivity;

/**
 * Runs on a worker thread and asks the server whether the order named by TID and TIDs is paid. It
 * then posts a success or failure task to the activity's handler, so the dialog and activity are
 * only touched on that handler's thread.
 */
final class PayCheckTask
  implements Runnable
{
  final PayCheckClickListener outer;
  final DialogInterface dialog;

  PayCheckTask(PayCheckClickListener paramPayCheckClickListener, DialogInterface paramDialogInterface)
  {
    this.outer = paramPayCheckClickListener;
    this.dialog = paramDialogInterface;
  }

  public final void run() {
    try {
      WeShopPayActivity localWeShopPayActivity = this.outer.activity;
      long l1 = WeShopPayActivity.getTid(this.outer.activity);
      String str1 = WeShopPayActivity.getTids(this.outer.activity);

      // Both ids go into the query string as they are, without URL encoding.
      String str2 = UrlConfig.getBaseUrl(localWeShopPayActivity, "") + "/weshop/order/WsOrderPayCheck." + UrlConfig.extension + "?TID=" + l1 + "&TIDs=" + str1 + UrlConfig.getCommonParams(localWeShopPayActivity);

      PayCheckResult localResult = new PayCheckResult(HttpClient.request(localWeShopPayActivity, str2, 0, true, false));

      // Success needs both a successful status and the paid flag; any other combination posts the
      // failure task.
      if ((localResult.status.success) && (localResult.paid))
        WeShopPayActivity.getHandler(this.outer.activity).post(new PayCheckSuccessTask(this));
      else
        WeShopPayActivity.getHandler(this.outer.activity).post(new PayCheckFailureTask(this));
    }
    catch (Exception localException)
    {
      // A network or parse failure is only logged; no task is posted, so neither follow-up runs.
      localException.printStackTrace();
    }
  }
}
