/*
 * Posted by CouponPageLoadTask when the merged coupon list is not empty; it asks the activity to
 * refresh its list adapter.
 */
package unnamed;

import cn.zhui.client806759.MyCouponActivity;

final class CouponListUpdateRunnable
  implements Runnable
{
  private CouponPageLoadTask task;

  CouponListUpdateRunnable(CouponPageLoadTask task)
  {
     this.task = task;
  }

  @Override
  public final void run()
  {
     MyCouponActivity.refreshAdapter(this.task.activity);
  }
}
