package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an order detail's item row. */
public final class OrderItemViewHolder {
    ImageView icon;
    TextView name;
    TextView amount;
    TextView receiver;
    TextView price;
    TextView quantity;
    TextView first;
    TextView second;

    OrderItemViewHolder(WeShopOrderDetailAdapter adapter) {
    }
}
