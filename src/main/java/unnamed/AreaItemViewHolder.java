package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * View holder for an area list item
 */
public final class AreaItemViewHolder {
    TextView nameView;

    /**
     * The argument is not used; nameView is set when a row is inflated.
     */
    public AreaItemViewHolder(WeShopAroundView aroundShopAreaPopupWindow) {
    }
}
