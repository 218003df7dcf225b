/*
 * Sends the evaluation on a worker thread and posts every outcome back to the view's UI handler.
 * Actions marked for direct submit go through ApiClient.submitComment. All others go as one URL to
 * the order-finish endpoint, and the StatusInfo object of the reply decides success. Success
 * closes the screen with a result code, a rejected status shows its message, and an exception
 * shows the exception's message.
 */
package unnamed;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask implements Runnable {
    private String picIds;
    final SubmitClickListener listener;

    SubmitTask(SubmitClickListener submitClickListener, String str) {
        this.listener = submitClickListener;
        this.picIds = str;
    }

    @Override
    public final void run() {
        try {
            String text = WeShopEvaluationView.getInput(this.listener.evaluationView).getText().toString();
            // Empty text is replaced by a default only when pictures were attached; with neither,
            // the empty text is sent as is.
            if (text.equals("") && !this.picIds.equals("")) {
                text = WeShopEvaluationView.getBaseActivity(this.listener.evaluationView).getString(R.string.evaluation_default_text);
            }
            if (this.listener.actionItem.directSubmit) {
                CommentSubmitResult result = ApiClient.submitComment(WeShopEvaluationView.getBaseActivity(this.listener.evaluationView), 0, text, 0, 0, 0, this.picIds, WeShopEvaluationView.getOrderParams(this.listener.evaluationView));
                if (result.status.success) {
                    WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new SubmitSuccessRunnable(this));
                    return;
                } else {
                    WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new ShowResponseMessageRunnable(this, result));
                    return;
                }
            }
            BaseActivity activity = WeShopEvaluationView.getBaseActivity(this.listener.evaluationView);
            String orderParams = WeShopEvaluationView.getOrderParams(this.listener.evaluationView);
            String ids = this.picIds;
            // The text and ids are URL-encoded, so ids "7,9," travel as PicIds=7%2C9%2C, and the
            // common parameters are appended after them.
            LoadResult loadResult = new LoadResult(HttpClient.request(activity, (UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.extension + "?" + orderParams + "&msg=" + URLEncoder.encode(text) + "&PicIds=" + URLEncoder.encode(ids)) + UrlConfig.getCommonParams(activity), 0, true, false).optJSONObject("StatusInfo"));
            if (loadResult.success) {
                WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new SubmitDoneRunnable(this));
                return;
            } else {
                WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new ShowStatusMessageRunnable(this, loadResult));
                return;
            }
        } catch (Exception e) {
            // Any exception from reading the input, making the request or reading the result ends
            // here and is shown with its message.
            WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new ShowExceptionRunnable(this, e));
        }
    }
}
