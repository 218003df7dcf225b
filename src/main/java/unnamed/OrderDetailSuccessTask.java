/*
 * Posted by OrderDetailLoader when the fetched result's status is not successful. It shows that
 * status message through the page's showError with its session.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

final class OrderDetailSuccessTask implements Runnable {
    private OrderDetailLoader loader;

    OrderDetailSuccessTask(OrderDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showError(this.loader.page, WeShopOrderDetailPage.getSession(this.loader.page), WeShopOrderDetailPage.getResult(this.loader.page).status.message);
    }
}
