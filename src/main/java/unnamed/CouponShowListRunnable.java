/*
 * Posted by MyCouponLoadTask when coupons came back. It shows the list, hides the empty view and
 * binds a CouponAdapter over the loaded coupons.
 */
package unnamed;

import cn.zhui.client806759.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
    private MyCouponLoadTask task;

    CouponShowListRunnable(MyCouponLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(task.activity).setVisibility(0);
        MyCouponActivity.getEmptyView(task.activity).setVisibility(8);
        // A new adapter is built on each run, over the list that the load task stored.
        MyCouponActivity.getListView(task.activity).setAdapter(new CouponAdapter(task.activity, MyCouponActivity.getContext(task.activity), MyCouponActivity.getLoadedCoupons(task.activity)));
    }
}
