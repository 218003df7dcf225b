/*
 * Shows the message of the exception that stopped an order page load, on the UI thread, through
 * the order list view held by OrderLoadRunnable.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMyOrderView;

final class OrderLoadErrorRunnable implements Runnable {
    private Exception ex;
    private OrderLoadRunnable task;

    OrderLoadErrorRunnable(OrderLoadRunnable task, Exception ex) {
        this.task = task;
        this.ex = ex;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), this.ex.getMessage());
    }
}
