package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.WeShopPayActivity;

/**
 * Handles messages sent to WeShopPayActivity whose obj is a payment result string. Only what 1 is
 * processed: the progress view is hidden, the resultStatus value is cut out, and the whole result
 * is checked against the pay order's key. A verify result of 1 shows a checking alert, status
 * {9000} finishes the activity and opens BaseActivity, and any other status shows an error string
 * found by name.
 */
public final class PayResultHandler extends Handler
{
  private WeShopPayActivity activity;

  public PayResultHandler(WeShopPayActivity paramWeShopPayActivity)
  {
    this.activity = paramWeShopPayActivity;
  }

  public final void handleMessage(Message paramMessage) {
    try {
      String str1 = (String)paramMessage.obj;

      switch (paramMessage.what)
      {
      case 1:
        this.activity.hideProgress();

        try
        {
          // i points just past the marker; for text containing resultStatus={6001}, i is the index
          // of '{', j that of the next '}', and str2 becomes {6001} with its braces.
          int i = "resultStatus=".length() + str1.indexOf("resultStatus=");

          int j = str1.indexOf("}", i);

          String str2 = str1.substring(i, j + 1);

          // Verification runs before the status test, so a result of 1 shows the checking alert
          // even when the status is {9000}.
          if (new PayResultParser(str1).verify(WeShopPayActivity.getPayOrder(this.activity).key) == 1)
          {
            ApiClient.showAlert(this.activity, this.activity.getString(R.string.tip_prompt), this.activity.getResources().getString(R.string.checking), 17301543);

            // break leaves the switch but still reaches super.handleMessage below.
            break;
          }

          // "{9000}" is the status treated as a successful payment
          if (str2.equals("{9000}"))
          {
            // A payment started with request code 60235 hands that same code back; any other
            // caller gets 1.
            if (WeShopPayActivity.getRequestCode(this.activity) != 60235)
              this.activity.setResult(1);
            else
              this.activity.setResult(60235);

            this.activity.finish();

            Intent localIntent1 = new Intent(this.activity.getBaseContext(), BaseActivity.class);
            ActionItem localActionItem1 = new ActionItem();
            localActionItem1.actionType = 200003;
            localIntent1.putExtra("buyok", true);
            localIntent1.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
            localIntent1.putExtra("ActionItem", localActionItem1);
            this.activity.startActivityForResult(localIntent1, 60234);
          }
          else {
            // The braces are stripped to build the resource name, so {6001} looks up
            // alpay_error_6001; a missing name makes getString throw, which the catch below turns
            // into an alert.
            ApiClient.showAlert(this.activity, this.activity.getString(R.string.tip_prompt), this.activity.getString(this.activity.getResources().getIdentifier("alpay_error_" + str2.substring(1, str2.length() - 1), "string", this.activity.getPackageName())), R.drawable.pay_error);
          }

        }
        catch (Exception localException)
        {
          localException.printStackTrace();

          // Any failure in parsing or lookup shows the whole raw result text as the alert message.
          ApiClient.showAlert(this.activity, this.activity.getString(R.string.tip_prompt), str1, R.drawable.pay_error);
        }

      }
      super.handleMessage(paramMessage);
    }
    catch (Exception localException3) {
      localException3.printStackTrace();
    }
  }
}
