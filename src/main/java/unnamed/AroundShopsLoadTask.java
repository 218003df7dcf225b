/*
 * Loads one page of nearby shops off the UI thread and stores the result on WeShopAroundView. On a
 * successful status it copies the paging numbers and appends the returned shops to the view's shop
 * list on the UI thread, then calls onShopsLoaded. An exception instead ends the load with a
 * network error message.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundView;

public final class AroundShopsLoadTask implements Runnable
{

    private WeShopAroundView aroundView;

    public AroundShopsLoadTask(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void run()
    {
        // The scroll listener checks this flag before paging; the catch below clears it, and
        // AroundShopsUpdateTask clears it after handling a result.
        WeShopAroundView.setLoading(this.aroundView, true);
        try {
            // With no area selected the search uses area id 0; both calls ask for ten shops of the
            // current page with the current keyword.
            if (WeShopAroundView.getSelectedArea(this.aroundView) != null)
            {
                WeShopAroundView.setShopResult(this.aroundView, ApiClient.searchShops(WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getSelectedArea(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
            }
            else
            {
                WeShopAroundView.setShopResult(this.aroundView, ApiClient.searchShops(WeShopAroundView.getActivity(this.aroundView), 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
            }
            if (WeShopAroundView.getShopResult(this.aroundView).status.success) {
                // Without paging, the page and page count keep their values.
                if (WeShopAroundView.getShopResult(this.aroundView).paging != null) {
                    WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.page);
                    WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.pageCount);
                }
                final ShopListResult result = WeShopAroundView.getShopResult(this.aroundView);
                if (result != null && result.shops.size() > 0)
                {
                    // The list is the adapter's: it grows on the UI thread, before the update task
                    // tells the list view.
                    WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
                        public void run() {
                            for (int i = 0; i < result.shops.size(); i++)
                                WeShopAroundView.getShops(aroundView).add(result.shops.get(i));
                        }
                    });
                }
            }
            // Called after both success and failure statuses. An exception skips it: the load ends
            // below, with the error shown.
            WeShopAroundView.onShopsLoaded(this.aroundView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Cleared here because an exception skips the normal end; the error display is run on
            // the UI thread.
            WeShopAroundView.setLoading(this.aroundView, false);
            WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
                public void run() {
                    WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getActivity(aroundView).getString(R.string.network_error));
                }
            });
        }
    }
}
