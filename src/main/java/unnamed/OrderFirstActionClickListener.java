/*
 * Launches the order's first action through ActionLauncher when tapped, from the adapter's
 * activity, using the action handler that WeShopMyOrderView gives for the adapter's view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMyOrderView;

/** Opens an order's first action (pay, logistics, detail...). */
public final class OrderFirstActionClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderInfo order;

    public OrderFirstActionClickListener(OrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The order must hold at least one action, since get(0) throws on an empty list.
        ActionLauncher.launchAction(adapter.activity, order.actions.get(0), WeShopMyOrderView.getActionHandler(adapter.view), null, null);
    }
}
