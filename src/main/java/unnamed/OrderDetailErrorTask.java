/*
 * Posted to the detail page's handler when OrderDetailLoader throws. It shows the exception's
 * message through showError with the page's session, passing a null message as it is.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
    private OrderDetailLoader loader;
    private Exception exception;

    OrderDetailErrorTask(OrderDetailLoader loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showError(this.loader.page, WeShopOrderDetailPage.getSession(this.loader.page), this.exception.getMessage());
    }
}
