package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Caches the eight views of an offer row; CouponAdapter uses it for every type 1, 2 or 3 entry
 * with a non-zero orderId.
 */
public final class OrderViewHolder
{
  ImageView icon;
  TextView title;
  TextView value;
  TextView amount;
  TextView date;
  TextView primaryButton;
  TextView secondaryButton;
  TextView note;

  OrderViewHolder(MyCouponActivity activity)
  {
  }
}
