/*
 * Runs when the user confirms an order's second action. It adds missing parameters to the order's
 * action params: the item id and order id from the first goods entry go into the second action,
 * and the receiving user id goes into the first. It then marks the second action as confirmed and
 * launches it with the list view's action handler.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopMyOrderView;

final class OrderConfirmDialogListener implements DialogInterface.OnClickListener {
    private OrderSecondActionClickListener listener;

    OrderConfirmDialogListener(OrderSecondActionClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each check is a plain substring test, so a param already containing "itemid" anywhere is
        // left alone; otherwise "a=1" with item id 5 becomes "a=1&itemid=5". The get(1) and get(0)
        // calls need at least two actions and one goods entry.
        if (((ActionItem) listener.order.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ActionItem actionItem = (ActionItem) this.listener.order.actions.get(1);
            actionItem.actionParam = (actionItem.actionParam + "&itemid=" + ((OrderItem) this.listener.order.goods.get(0)).itemId);
        }
        if (((ActionItem) this.listener.order.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ActionItem actionItem = (ActionItem) this.listener.order.actions.get(1);
            actionItem.actionParam = (actionItem.actionParam + "&OID=" + ((OrderItem) this.listener.order.goods.get(0)).orderId);
        }
        if (((ActionItem) this.listener.order.actions.get(0)).actionParam.indexOf("toUID") < 0) {
            ActionItem actionItem = (ActionItem) this.listener.order.actions.get(0);
            actionItem.actionParam = (actionItem.actionParam + "&toUID=" + this.listener.order.toUid);
        }
        ((ActionItem) this.listener.order.actions.get(1)).confirmed = true;
        ActionLauncher.launchAction(this.listener.adapter.activity, (ActionItem) this.listener.order.actions.get(1), WeShopMyOrderView.getActionHandler(this.listener.adapter.view), null, null);
    }
}
