/*
 * Merges a freshly loaded page of orders into the order list on the UI thread. New orders are
 * appended to the view's list. On page 1 a new adapter is built over that list and set on the list
 * view; later pages point the existing adapter at the list and notify it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMyOrderView;

import java.util.ArrayList;
import java.util.Iterator;

public final class OrderListUpdateRunnable implements Runnable {
    private WeShopMyOrderView view;

    public OrderListUpdateRunnable(WeShopMyOrderView weShopMyOrderView) {
        this.view = weShopMyOrderView;
    }

    @Override
    public final void run() {
        View footer = WeShopMyOrderView.getLoadingFooter(this.view);
        footer.setVisibility(View.GONE);
        // An empty page changes nothing in the list, but the footer is still hidden and the
        // loading flag below is still cleared.
        if (WeShopMyOrderView.getOrderListResult(this.view).orders.size() > 0) {
            Iterator<OrderInfo> it = ((ArrayList<OrderInfo>) WeShopMyOrderView.getOrderListResult(this.view).orders).iterator();
            while (it.hasNext()) {
                WeShopMyOrderView.getOrders(this.view).add(it.next());
            }
            if (WeShopMyOrderView.getPage(this.view) > 1) {
                WeShopMyOrderView.getOrderAdapter(this.view).orders = WeShopMyOrderView.getOrders(this.view);
                WeShopMyOrderView.getOrderAdapter(this.view).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setOrderAdapter(this.view, new OrderListAdapter(this.view, WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getPagingState(this.view), WeShopMyOrderView.getOrders(this.view)));
                WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getOrderAdapter(this.view));
            }
        }
        WeShopMyOrderView.setLoading(this.view, false);
    }
}
