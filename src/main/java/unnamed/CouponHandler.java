/*
 * Main-thread handler for the coupon screen. The accept and reject tasks send it message code 1,
 * which makes it reload the coupon list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponHandler extends Handler {
    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity activity0) {
        this.activity = activity0;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            MyCouponActivity.refreshCoupons(this.activity);
        }
        // Every message is also passed on to the base handler.
        super.handleMessage(msg);
    }
}
