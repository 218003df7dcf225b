/*
 * Runnable that, when run, hands its activity to MyCouponActivity.refreshCoupons. It holds no
 * other state.
 */
package unnamed;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Makes the same single call as CouponRefreshRunnable: MyCouponActivity.refreshCoupons.
 */
public final class CouponReloadRunnable implements Runnable {
  private MyCouponActivity activity;

  public CouponReloadRunnable(MyCouponActivity activity) {
     this.activity = activity;
  }

  @Override
  public final void run() {
     MyCouponActivity.refreshCoupons(this.activity);
  }
}
