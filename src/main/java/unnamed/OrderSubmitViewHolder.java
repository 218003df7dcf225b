/*
 * Caches the option text view of one OrderSubmitAdapter row; the constructor argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class OrderSubmitViewHolder {
    TextView text;

    OrderSubmitViewHolder(WeShopOrderSubmitView view) {
    }
}
