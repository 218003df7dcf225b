/*
 * Main-thread handler for payment result messages, where what 1 carries the result string in obj.
 * It closes the progress dialog, then acts on the result. It shows a checking alert when the
 * stored pay response's status parses to 1, finishes the activity on resultStatus {9000}, and
 * otherwise shows the error text that matches the code. Messages with other what values only go to
 * the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client806759.PaylistActivity;
import cn.zhui.client806759.R;

public final class PayHandler extends Handler {
    private PaylistActivity activity;

    public PayHandler(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    activity.dismissProgress();
                    try {
                        // Extract the "{code}" part that follows resultStatus=
                        String strRet = result;
                        String strRetTag = "resultStatus=";
                        // Adding the tag's length to indexOf moves past the tag, so for
                        // resultStatus={9000};... the substring runs up to and including the first
                        // } and yields {9000}.
                        int iRetStatus = strRet.indexOf(strRetTag) + strRetTag.length();
                        String resultStatus = result.substring(iRetStatus, result.indexOf("}", iRetStatus) + 1);
                        // The status tested here comes from the stored PayResponse, not from the
                        // result string, and it is checked before the code.
                        if (new PayResultParser(result).parseStatus(PaylistActivity.getPayResponse(activity).status) == 1) {
                            ApiClient.showAlert(activity, activity.getString(R.string.title_alert), activity.getResources().getString(R.string.checking), android.R.drawable.ic_dialog_alert);
                            break;
                        }
                        else if (resultStatus.equals("{9000}")) {
                            activity.setResult(activity.resultConfig.resultCode);
                            activity.finish();
                            break;
                        } else  {
                            // The braces are stripped to form a resource name, so {4000} becomes
                            // alpay_error_4000. If no string has that name, getIdentifier returns
                            // 0 and getString throws, which leads to the catch below.
                            resultStatus = "alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1);
                            String errText = activity.getString(activity.getResources().getIdentifier(resultStatus, "string", activity.getPackageName()));
                            ApiClient.showAlert(activity, activity.getString(R.string.title_alert), errText, R.drawable.pay_error);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or lookup failure shows the raw result string in the alert
                        // instead.
                        ApiClient.showAlert(activity, activity.getString(R.string.title_alert), result, R.drawable.pay_error);
                        break;
                    }
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
