/*
 * Loads one page of 20 orders for the current page number, using the activity's action param as
 * the query. The loading flag is set first. A failed status clears it and posts a runnable showing
 * the status message; success hands over to the view's onOrderListLoaded.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMyOrderView;

public final class OrderLoadRunnable implements Runnable {
    /**
     * Non-private because the posted message runnables read the view through it.
     */
    final WeShopMyOrderView view;

    public OrderLoadRunnable(WeShopMyOrderView weShopMyOrderView) {
        this.view = weShopMyOrderView;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.setLoading(this.view, true);
        try {
            WeShopMyOrderView.setOrderListResult(this.view, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getActivity(this.view).actionItem.actionParam, 20, WeShopMyOrderView.getPage(this.view)));
            if (!WeShopMyOrderView.getOrderListResult(this.view).status.success) {
                WeShopMyOrderView.setLoading(this.view, false);
                WeShopMyOrderView.getUiHandler(this.view).post(new OrderLoadSuccessRunnable(this));
            } else {
                WeShopMyOrderView.onOrderListLoaded(this.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the flag is cleared and a page above 1 steps back one, so page 3
            // becomes 2 while page 1 stays 1; the last first-visible index is then reset to -1
            // before the error is shown.
            WeShopMyOrderView.setLoading(this.view, false);
            // The page that failed is fetched again at the next scroll to the end.
            if (WeShopMyOrderView.getPage(this.view) > 1) {
                WeShopMyOrderView.setPage(this.view, WeShopMyOrderView.getPage(this.view) - 1);
            }
            WeShopMyOrderView.setLastFirstVisible(this.view, -1);
            WeShopMyOrderView.getUiHandler(this.view).post(new OrderLoadErrorRunnable(this, e));
        }
    }
}
