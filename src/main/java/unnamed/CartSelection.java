/*
 * Holds one cart row's pick: whether an option is checked, and its id, which is -1 when none is.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class CartSelection {
    public int index;
    public boolean checked = false;
    public int selectedId = -1;

    public CartSelection(WeShopOrderCartView view) {}
}
