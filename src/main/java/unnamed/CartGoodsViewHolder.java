/*
 * Caches the one option text view of an OrderCartGoodsAdapter row.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class CartGoodsViewHolder {
   TextView text;

   CartGoodsViewHolder(WeShopOrderCartView view) {
   }
}
