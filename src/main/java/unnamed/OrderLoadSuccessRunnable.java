/*
 * Shows the order list result's status message on the UI thread; OrderLoadRunnable posts it when
 * the loaded page's status is not a success.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMyOrderView;

final class OrderLoadSuccessRunnable implements Runnable {
    private OrderLoadRunnable task;

    OrderLoadSuccessRunnable(OrderLoadRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), WeShopMyOrderView.getOrderListResult(task.view).status.message);
    }
}
