/*
 * Caches the five views of one shop row; AroundShopAdapter fills them on inflate and stores the
 * holder as the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.component.RoundImageView;
import cn.zhui.client806759.view.WeShopAroundView;

/**
 * View holder for a shop list item
 */
public final class ShopItemViewHolder {
    RoundImageView shopImage;
    TextView discountBadge, nameView, hoursView, distanceView;

    public ShopItemViewHolder(WeShopAroundView detailActivity) { }

}
