/*
 * AsyncTask that requests payment details for an action item off the UI thread, stores the
 * PayResponse on the activity, and then acts on it on the UI thread according to the pay type.
 * Type 1 hands the order to PayFacade and, when that call returns true, replaces the progress
 * dialog with a payment-request one. Type 2 checks the order status with PayStatusChecker and
 * shows either a done dialog or a failed dialog with retry and cancel. Other pay types, or a
 * failed request, leave the UI unchanged here.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client806759.PaylistActivity;
import cn.zhui.client806759.R;

public final class PayTask extends AsyncTask {
    /**
     * The action whose ids, zid parts, UI control and cache time build the request URL.
     */
    private ActionItem payInfo;
    private Context context;
    /**
     * Sent as PayType in the request and also used to choose the branch in onPostExecute; only 1
     * and 2 have a branch.
     */
    private int payType;
    final PaylistActivity activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params are ignored, because everything the request needs comes from the fields.
        return fetchPayResult();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // fetchPayResult returns a boxed primitive that is never null, so this unboxing cannot
        // throw.
        boolean isRequestSuccess = (Boolean) result;
        if (isRequestSuccess) {
            // payApiType is 1 only for the PayFacade call in the type 1 branch.
            int payApiType = 1;
            try {
                switch (payType) {
                    case 1:
                        // pay receives the order id and the activity's pay type. A false return
                        // leaves the current progress dialog showing.
                        if (new PayFacade().pay(
                                activity.getPayResponse(activity).orderId,
                                activity.getPayType(activity), payApiType, activity)){
                            activity.dismissProgress();
                            String title = null;
                            String message = activity.getString(R.string.msg_requesting_payment);
                            ProgressDialog progressDialog = ApiClient.showProgress(activity, title, message, false);
                            // The new dialog is stored on the activity in place of the one just
                            // dismissed.
                            activity.setProgressDialog(activity, progressDialog);
                        }
                        break;
                    case 2:
                        activity.dismissProgress();
                        // payApiType now holds the expected check result, 0, which opens the done
                        // dialog that closes the list. Any other value from checkStatus opens the
                        // failed dialog with retry and cancel.
                        payApiType = 0;
                        String orderId = activity.getPayResponse(activity).orderId;
                        // This status check runs on the UI thread, inside onPostExecute.
                        int checkResult = PayStatusChecker.checkStatus(activity, null, null, orderId, "00");
                        if (payApiType != checkResult) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setIcon(R.drawable.icon);
                            builder.setTitle(R.string.title_alert);
                            builder.setMessage(R.string.txt_transact_failed);
                            builder.setPositiveButton(R.string.label_ok, new PayRetryListener(this));
                            builder.setNegativeButton(R.string.label_cancel, new PayCancelListener(this));
                            builder.create().show();
                        } else {
                            new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.title_alert).setMessage(R.string.txt_transact_done)
                                    .setPositiveButton(R.string.orderpay_done, new PayFinishListener(activity)).create().show();
                        }
                        break;
                }
            } catch (Exception e) {
                // An exception from either branch shows the pay request failed toast instead of a
                // dialog.
                Toast.makeText(activity, R.string.txt_pay_request_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // The base AsyncTask.onPostExecute does nothing by default.
        super.onPostExecute(isRequestSuccess);
    }

    public PayTask(PaylistActivity activity, ActionItem actionItem, Context context, int payType) {
        this.activity = activity;
        payInfo = actionItem;
        this.context = context;
        this.payType = payType;
    }

    /**
     * Builds the PayGet URL from the action item and pay type, runs the request and stores the
     * response. It returns false when the answer is not a success or when anything throws.
     */
    private Boolean fetchPayResult() {
        boolean isRequestSuccess = true;
        try {
            PaylistActivity activity = this.activity;
            Context context = this.context;
            ActionItem actionItem = this.payInfo;
            int payType = this.payType;
            String host = UrlConfig.getBaseUrl(context, "");
            String action = actionItem.actionId;
            String sourceId = actionItem.sourceId;
            String zid = actionItem.zid;
            String zidSuffix = actionItem.zidSuffix;
            String uiControl = actionItem.uiControl;
            String paymentApiName = "/pay/PayGet." + UrlConfig.extension;
            String paymentApiParamAction = "ActionID=" + action;
            String paymentApiParamSource = "SourceID=" + sourceId;
            // ZID joins zid and zidSuffix with no separator, so zid 12 and suffix _a give
            // ZID=12_a.
            String paymentApiParamZid = "ZID=" + zid + zidSuffix;
            String paymentApiParamPayType = "PayType=" + payType;
            String paymentApiParamUiControl = "UIControl=" + uiControl;
            String extraParam = UrlConfig.getCommonParams(context);
            // The common parameters follow UIControl with no separator added here.
            String urlStr = host + paymentApiName + "?" + paymentApiParamAction + "&" + paymentApiParamSource + "&" + paymentApiParamZid + "&" + paymentApiParamPayType + "&" + paymentApiParamUiControl + extraParam;
            // The fourth argument is true exactly when cacheTime is zero or more.
            PayResponse payResponse = new PayResponse(HttpClient.request(context, urlStr, actionItem.cacheTime, actionItem.cacheTime >= 0, false));
            // The response is stored before its success is checked, so a failed answer also
            // replaces the previous one on the activity.
            activity.setPayResponse(activity, payResponse);
            if (!this.activity.getPayResponse(this.activity).result.success) {
                isRequestSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isRequestSuccess = false;
        }
        return isRequestSuccess;
    }
}
