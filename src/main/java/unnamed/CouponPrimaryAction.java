package unnamed;

import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Forwards a click to MyCouponActivity.handlePrimaryAction with the adapter's activity and the
 * orderId of the CartItem captured when the row was bound.
 */
final class CouponPrimaryAction
  implements View.OnClickListener
{
  private CartItem coupon;

  private CouponAdapter adapter;

  CouponPrimaryAction(CouponAdapter paramCouponAdapter, CartItem paramCartItem)
  {
    this.adapter = paramCouponAdapter;
    this.coupon = paramCartItem;
  }

  public final void onClick(View paramView) {
    MyCouponActivity.handlePrimaryAction(this.adapter.activity, this.coupon.orderId);
  }
}
