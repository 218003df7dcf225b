package unnamed;

import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Used on gift offer rows; a click sends the bound CartItem's orderId and the adapter's activity
 * to MyCouponActivity.handleSecondaryAction, as CouponSecondaryAction does.
 */
final class OrderSecondaryAction
  implements View.OnClickListener
{
  private CartItem order;
  private CouponAdapter adapter;

  OrderSecondaryAction(CouponAdapter paramCouponAdapter, CartItem paramCartItem)
  {
    this.adapter = paramCouponAdapter;
    this.order = paramCartItem;
  }

  public final void onClick(View paramView) {
    MyCouponActivity.handleSecondaryAction(this.adapter.activity, this.order.orderId);
  }
}
