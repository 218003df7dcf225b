/*
 * Applies the last stored shop result to the screen, and must run on the UI thread because it
 * changes views. A success updates page and page count and sets the header info. It binds a new
 * AroundShopAdapter over the view's shop list the first time, and refreshes the existing one
 * afterwards. A failure shows the status message. getShopResult must be non-null when it runs.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * Updates the data of Shops
 */
public final class AroundShopsUpdateTask implements Runnable {

    private WeShopAroundView aroundView;

    public AroundShopsUpdateTask(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void run() {
        ApiClient.debug("ZhuiDebug",
                "aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size());
        // A result without paging keeps the current page and page count.
        if (WeShopAroundView.getShopResult(aroundView).status.success) {
            if (WeShopAroundView.getShopResult(aroundView).paging != null) {
                WeShopAroundView.setPage(aroundView,
                        WeShopAroundView.getShopResult(aroundView).paging.page);
                WeShopAroundView.setPageCount(aroundView,
                        WeShopAroundView.getShopResult(aroundView).paging.pageCount);
            }
            // The adapter wraps the view's own shop list, so later appends to that list show after
            // notifyDataSetChanged without rebinding.
            if (WeShopAroundView.getShopAdapter(aroundView) == null) {
                WeShopAroundView.setShopAdapter(aroundView, new AroundShopAdapter(
                        aroundView, WeShopAroundView.getActivity(aroundView),WeShopAroundView.getPagingState(aroundView),
                        WeShopAroundView.getShops(aroundView),
                        WeShopAroundView.getShopList(aroundView)));
                WeShopAroundView.getShopList(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
            } else {
                WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(aroundView).setHeadInfo(WeShopAroundView.getShopResult(aroundView).headInfo);
        } else {
            WeShopAroundView.showError(aroundView,
                    WeShopAroundView.getActivity(aroundView),
                    WeShopAroundView.getShopResult(aroundView).status.message);
        }
        // Either result ends the load, so the list may load again.
        WeShopAroundView.setLoading(aroundView, false);
    }

}
