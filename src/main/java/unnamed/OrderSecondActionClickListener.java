/*
 * Shows a confirm dialog when tapped, titled with the order's second action. OK hands this
 * listener to OrderConfirmDialogListener, and cancel hands the list view to
 * OrderDismissDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;

/** Asks before an order's second action (confirm receipt, evaluate, dispute...) is launched. */
public final class OrderSecondActionClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible, so the OK listener that receives this object can read
     * them.
     */
    final OrderListAdapter adapter;
    final OrderInfo order;

    public OrderSecondActionClickListener(OrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The order must hold at least two actions, since get(1) throws otherwise.
        new AlertDialog.Builder(adapter.activity).setTitle(order.actions.get(1).title).setMessage(R.string.orders_confirm)
                .setPositiveButton(android.R.string.ok, new OrderConfirmDialogListener(this))
                .setNegativeButton(android.R.string.cancel, new OrderDismissDialogListener(adapter.view)).show();
    }
}
