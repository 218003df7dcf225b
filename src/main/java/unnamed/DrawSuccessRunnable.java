/*
 * UI-thread end of a successful coupon draw. It closes the loading dialog, then hands the drawn
 * coupon from the response to the activity to display.
 */
package unnamed;

import cn.zhui.client806759.MyCouponActivity;

final class DrawSuccessRunnable implements Runnable {
    private CouponDrawTask task;
    private DrawCouponResponse response;

    DrawSuccessRunnable(CouponDrawTask task, DrawCouponResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        MyCouponActivity.getLoadingDialog(task.activity).dismiss();
        MyCouponActivity.showDrawResult(task.activity, response.coupon);
    }
}
