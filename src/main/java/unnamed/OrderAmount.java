/*
 * Holds an amount string and its label; the constructor ignores its argument.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class OrderAmount {
    public String amount;
    public String label;

    public OrderAmount(WeShopOrderSubmitView view) {
    }
}
