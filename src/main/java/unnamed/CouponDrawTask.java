/*
 * Background job that asks the server to draw the coupon whose key is code, then posts the outcome
 * to the activity's handler so the UI work runs there. A success answer posts DrawSuccessRunnable
 * and a failed answer posts DrawFailRunnable; each of them dismisses the loading dialog.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client806759.MyCouponActivity;
import cn.zhui.client806759.R;

import org.json.JSONObject;

public final class CouponDrawTask implements Runnable {
    final MyCouponActivity activity;
    private String code;

    public CouponDrawTask(MyCouponActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            // The key goes into the query string exactly as given, followed by the shared
            // parameters from UrlConfig.
            String str = UrlConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + this.code + UrlConfig.getCommonParams(context);
            DrawCouponResponse drawCouponResponse = new DrawCouponResponse(HttpClient.request(context, str, 0, true, false));
            // This runs off the UI thread, so views are only touched inside the runnables posted
            // to the handler.
            if (drawCouponResponse.result.success) {
                MyCouponActivity.getHandler(this.activity).post(new DrawSuccessRunnable(this, drawCouponResponse));
            } else {
                MyCouponActivity.getHandler(this.activity).post(new DrawFailRunnable(this, drawCouponResponse));
            }
        } catch (Exception e) {
            // An exception fails as a failed answer does, with the network error as its message.
            e.printStackTrace();
            DrawCouponResponse failed = new DrawCouponResponse(new JSONObject());
            failed.result.message = MyCouponActivity.getContext(this.activity).getString(R.string.network_error);
            MyCouponActivity.getHandler(this.activity).post(new DrawFailRunnable(this, failed));
        }
    }
}
