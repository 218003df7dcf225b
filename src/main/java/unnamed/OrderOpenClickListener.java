package unnamed;

import android.content.Context;
import android.view.View;

/** Opens what a tap on an order (its detail) or on an order's item row leads to. */
public final class OrderOpenClickListener implements View.OnClickListener {
    private final Context context;
    private final ActionItem action;

    public OrderOpenClickListener(OrderListAdapter adapter, OrderInfo order) {
        this.context = adapter.activity;
        this.action = order.action;
    }

    public OrderOpenClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.context = adapter.activity;
        this.action = item.action;
    }

    @Override
    public void onClick(View v) {
        ActionLauncher.launch(context, action, null);
    }
}
