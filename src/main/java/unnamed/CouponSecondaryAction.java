package unnamed;

import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

/**
 * On click, passes the adapter's activity and the bound CartItem's orderId to
 * MyCouponActivity.handleSecondaryAction; the item is fixed when getView creates this listener.
 */
final class CouponSecondaryAction
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CartItem coupon;

  CouponSecondaryAction(CouponAdapter paramCouponAdapter, CartItem paramCartItem)
  {
    this.adapter = paramCouponAdapter;
    this.coupon = paramCartItem;
  }

  public final void onClick(View paramView) {
    MyCouponActivity.handleSecondaryAction(this.adapter.activity, this.coupon.orderId);
  }
}
