/*
 * Background task that asks the server to reject one coupon log entry. When the response's
 * StatusInfo reports success, it sends message code 1 to the coupon activity's handler so the list
 * is reloaded.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponRejectTask implements Runnable {
    private MyCouponActivity activity;
    private int logId;

    public CouponRejectTask(MyCouponActivity activity0, int logId2) {
        this.activity = activity0;
        this.logId = logId2;
    }

    public final void run() {
        Message m;
        try {
            Context c = MyCouponActivity.getAppContext(this.activity);
            // The URL joins the base URL, the logId query parameter and the common parameters.
            // Only the StatusInfo object of the response is kept.
            LoadResult result = new LoadResult(HttpClient.request(c, UrlConfig.getBaseUrl(c, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + UrlConfig.getCommonParams(c), 0, true, false).optJSONObject("StatusInfo"));
            if (result.success) {
                m = new Message();
                // Code 1 makes CouponHandler refresh the coupons.
                m.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(m);
            }
        } catch (Exception e) {
            // Failures are only logged, so no refresh message is sent.
            e.printStackTrace();
        }
    }
}
