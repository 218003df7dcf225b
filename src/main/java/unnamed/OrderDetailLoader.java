/*
 * Loads the order detail using the page's session and its action parameter, and stores the result
 * on the page. If the result's status is not successful, it posts OrderDetailSuccessTask to the
 * handler to show the status message. If it is successful, it calls updateView directly instead of
 * through the handler.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
    final WeShopOrderDetailPage page;

    public OrderDetailLoader(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            WeShopOrderDetailPage.setResult(this.page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getSession(this.page), WeShopOrderDetailPage.getSession(this.page).actionItem.actionParam));
            if(!WeShopOrderDetailPage.getResult(this.page).status.success) {
                WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailSuccessTask(this));
            } else {
                page.updateView();
            }
        } catch (Exception e) {
            // Any failure in the fetch, the store or the update is printed and then shown through
            // OrderDetailErrorTask on the handler.
            e.printStackTrace();
            WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
        }

    }
}
