/*
 * UI-thread end of a failed coupon draw. It closes the loading dialog and shows the response
 * message in a toast; after a network exception, that message is the network error text set by
 * CouponDrawTask.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.MyCouponActivity;

final class DrawFailRunnable implements Runnable {
    private CouponDrawTask task;
    private DrawCouponResponse response;

    DrawFailRunnable(CouponDrawTask task, DrawCouponResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        MyCouponActivity.getLoadingDialog(task.activity).dismiss();
        Toast.makeText(MyCouponActivity.getContext(task.activity), response.result.message, Toast.LENGTH_SHORT).show();
    }
}
