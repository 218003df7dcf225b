/*
 * Shows a failed order submission's status message on the UI thread; OrderCartSubmitRunnable posts
 * it, and the cart view is reached through that task's outer listener chain.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderCartView;

final class OrderCartErrorRunnable implements Runnable {
    private OrderCartSubmitRunnable task;

    private OrderSubmitResult result;

    OrderCartErrorRunnable(OrderCartSubmitRunnable task, OrderSubmitResult result1) {
        this.task = task;
        this.result = result1;
    }

    @Override
    public final void run() {
        WeShopOrderCartView.showMessage(this.task.outer.listener.view, WeShopOrderCartView.getActivity(this.task.outer.listener.view), this.result.status.message);
    }
}
