/*
 * Caches the views of one order row so OrderListAdapter can rebind a recycled row without looking
 * them up again; the constructor's argument is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopMyOrderView;

public final class MyOrderViewHolder {
    TextView countView;
    ImageView iconView;
    TextView priceView;
    TextView shopNameView;
    TextView tipView;
    TextView titleView;
    TextView firstActionView;
    TextView secondActionView;

    MyOrderViewHolder(WeShopMyOrderView weShopMyOrderView) {
    }
}
