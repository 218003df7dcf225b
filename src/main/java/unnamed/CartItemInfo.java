/*
 * Holds an id, name and code for a cart entry; OrderCartAdapter shows the code.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class CartItemInfo {
    public int id;
    public String name;
    public String code;

    public CartItemInfo(WeShopOrderCartView view) {
    }
}
