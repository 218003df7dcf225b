/*
 * Runs on the handler after a page load leaves no coupons, hiding the list and showing the empty
 * view in its place.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

final class CouponEmptyRunnable
  implements Runnable
{
  private CouponPageLoadTask task;

  CouponEmptyRunnable(CouponPageLoadTask task)
  {
     this.task = task;
  }

  @Override
  public final void run()
  {
     MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
     MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
  }
}
