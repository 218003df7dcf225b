package unnamed;

import android.widget.TextView;

/** The views of an order detail's summary row. */
public final class OrderSummaryViewHolder {
    TextView paymentTitle;
    TextView paymentValue;
    TextView priceTitle;
    TextView priceValue;
    TextView actual;

    OrderSummaryViewHolder(WeShopOrderDetailAdapter adapter) {
    }
}
