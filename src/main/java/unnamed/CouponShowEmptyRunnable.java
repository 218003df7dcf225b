/*
 * Posted by MyCouponLoadTask when no coupons came back. The values 8 and 0 are View.GONE and
 * View.VISIBLE, so the list hides and the empty view shows.
 */
package unnamed;

import cn.zhui.client806759.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {
    private MyCouponLoadTask task;

    CouponShowEmptyRunnable(MyCouponLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(task.activity).setVisibility(8);
        MyCouponActivity.getEmptyView(task.activity).setVisibility(0);
    }
}
