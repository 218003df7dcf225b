package unnamed;

import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Used on gift offer rows; a click passes the bound CartItem's orderId and the adapter's activity
 * to MyCouponActivity.handlePrimaryAction, the same handler CouponPrimaryAction calls.
 */
final class OrderPrimaryAction
  implements View.OnClickListener
{
  private CartItem order;
  private CouponAdapter adapter;

  OrderPrimaryAction(CouponAdapter paramCouponAdapter, CartItem paramCartItem)
  {
    this.adapter = paramCouponAdapter;
    this.order = paramCartItem;
  }

  public final void onClick(View paramView) {
    MyCouponActivity.handlePrimaryAction(this.adapter.activity, this.order.orderId);
  }
}
