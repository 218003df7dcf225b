/*
 * Holds the views of one cart row in package-private fields, so code in this package can fill them
 * once and reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopCartView;

/**
 * 购物车列表项的控件缓存
 */
public final class CartViewHolder {
    ImageView icon;
    TextView title;
    TextView hint;
    TextView price;
    TextView count;
    TextView subtotal;
    TextView total;
    ImageView checkIcon;
    TextView removeButton;
    LinearLayout topRow, bottomRow;

    CartViewHolder(WeShopCartView dummy) {
    }

}
