/*
 * Launches an order item's first action in the adapter's activity when its view is clicked.
 */
package unnamed;

import android.view.View;

/** Opens the first action of an order detail's item row. */
public final class OrderActionClickListener implements View.OnClickListener {
    private final WeShopOrderDetailAdapter adapter;
    private final OrderItem item;

    public OrderActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item must hold at least one action, or get(0) throws.
        ActionLauncher.launch(adapter.activity, item.actions.get(0), null);
    }
}
