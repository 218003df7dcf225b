package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.MyCouponActivity;

/**
 * Caches the icon, title and validity text views of a gift row whose orderId is 0.
 */
public final class SimpleOrderViewHolder
{
  ImageView icon;
  TextView title;
  TextView status;

  SimpleOrderViewHolder(MyCouponActivity activity)
  {
  }
}
