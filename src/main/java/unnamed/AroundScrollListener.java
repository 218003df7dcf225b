/*
 * Reacts to scroll callbacks of the nearby-shop list, using state kept on WeShopAroundView: the
 * paging state's scroll state, the last first-visible index, page, page count and loading flag.
 * Each page load runs on a new thread.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundView;

/**
 *列表滚动监听：滚动时隐藏搜索框光标，滚到底部时加载下一页
 */
public final class AroundScrollListener implements ScrollListener {

    private WeShopAroundView aroundView;

    public AroundScrollListener(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void onScroll(int mFirstVisibleItem, int mVisibleItemCount,
                               int totalItemCount) {
        ApiClient.debug("ZhuiDebug", "listener.getScrollState()"
                + WeShopAroundView.getPagingState(aroundView).getScrollState());
        // Any scroll state above zero counts as scrolling; setVisibility(0) is View.VISIBLE, which
        // brings the search icon back while the box is empty.
        if (WeShopAroundView.getPagingState(aroundView).getScrollState() > 0) {
            WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
            if (WeShopAroundView.getSearchInput(aroundView).getText().toString()
                    .equals("")) {
                WeShopAroundView.getSearchInput(aroundView).setHint(
                        R.string.prompt_search_shop);
                WeShopAroundView.getSearchIcon(aroundView).setVisibility(0);
            }
        }

        // Pages only when the list overflows the screen, its last row is visible, and the first
        // visible index has changed since the last trigger. Example: with 20 rows, first 14 and 6
        // visible, 14 + 6 = 20, so it fires once; later callbacks still at first 14 are skipped.
        if (mVisibleItemCount < totalItemCount
                && mFirstVisibleItem + mVisibleItemCount == totalItemCount
                && mFirstVisibleItem != WeShopAroundView.getLastFirstVisible(aroundView)) {
            WeShopAroundView.setLastFirstVisible(aroundView, mFirstVisibleItem);
            // No more pages are fetched once page reaches the page count, and none while a load is
            // running.
            if (WeShopAroundView.getPage(aroundView) < WeShopAroundView.getPageCount(aroundView) && !WeShopAroundView.isLoading(aroundView)) {
                WeShopAroundView.setInitialLoad(aroundView, false);
                WeShopAroundView.nextPage(aroundView);
                new Thread(WeShopAroundView.getLoadTask(aroundView)).start();

            }

        }
    }

}
