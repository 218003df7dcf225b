package unnamed;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Wraps MyCouponActivity.refreshCoupons for the given activity so it can be posted.
 */
public final class CouponRefreshRunnable implements Runnable {
  private MyCouponActivity activity;

  public CouponRefreshRunnable(MyCouponActivity activity) {
     this.activity = activity;
  }

  @Override
  public final void run() {
     MyCouponActivity.refreshCoupons(this.activity);
  }
}
