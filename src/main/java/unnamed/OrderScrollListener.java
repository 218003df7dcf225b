/*
 * Starts loading the next page of orders when the order list is scrolled to its end and a further
 * page exists.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMyOrderView;

public final class OrderScrollListener implements ScrollListener {
    private WeShopMyOrderView listView;
    public OrderScrollListener(WeShopMyOrderView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The first visible index is remembered, so repeated scroll events at the same position,
        // such as several calls with firstVisibleItem 12, start no second load. Only a change of
        // position can trigger again.
        if (visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount == totalItemCount
                && firstVisibleItem != WeShopMyOrderView.getLastFirstVisible(listView)) {
            WeShopMyOrderView.setLastFirstVisible(listView, firstVisibleItem);

            if (WeShopMyOrderView.getPage(listView) < WeShopMyOrderView.getPageCount(listView)) {
                // No new load starts while one is running, and the page is only stepped when a
                // load actually starts.
                if (!WeShopMyOrderView.isLoading(listView)) {
                    WeShopMyOrderView.increasePage(listView);
                    WeShopMyOrderView.getLoadingFooter(listView).setVisibility(View.VISIBLE);
                    new Thread(WeShopMyOrderView.getLoadRunnable(listView)).start();
                }
            }
        }

    }
}
