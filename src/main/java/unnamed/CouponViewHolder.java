package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Caches the five views of a plain coupon row so a recycled row skips findViewById.
 */
public final class CouponViewHolder
{
  ImageView icon;
  TextView title;
  TextView value;
  TextView amount;
  TextView date;

  CouponViewHolder(MyCouponActivity activity)
  {
  }
}
