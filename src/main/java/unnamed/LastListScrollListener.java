/*
 * Loads the next page of recent conversations when the list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMessageLastListView;

public final class LastListScrollListener implements ScrollListener {
    private WeShopMessageLastListView listView;
    public LastListScrollListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when the last visible row is the last row: rows 15 to 19 of 20 give
        // 15 + 5 = 20. A list that fits on one screen never triggers a load.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount) {
            // The loading flag stops further scroll events from stepping the page while a load is
            // running.
            if (WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView.getPageCount(listView)
                    && !WeShopMessageLastListView.isLoading(listView)) {
                WeShopMessageLastListView.increasePage(listView);
                WeShopMessageLastListView.getFooterView(listView).setVisibility(View.VISIBLE);
                new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
            }
        }
    }
}
