package unnamed;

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
        // Set before the request, so the scroll listener starts no second load meanwhile.
        WeShopAroundView.setLoading(this.aroundView, true);
        try {
            // Without a selected area, the search uses area id 0. Pages hold 10 shops.
            if (WeShopAroundView.getSelectedArea(this.aroundView) != null)
            {
                String link = WeShopAroundView.getActionItem(this.aroundView).url;
                WeShopAroundView.setShopResult(this.aroundView, ApiClient.searchShops(WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getSelectedArea(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
            }
            else
            {
                String link = WeShopAroundView.getActionItem(this.aroundView).url;
                WeShopAroundView.setShopResult(this.aroundView, ApiClient.searchShops(WeShopAroundView.getActivity(this.aroundView), 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
            }
            // Results are appended, so callers must reset the page and clear the list for a new
            // search.
            if (WeShopAroundView.getShopResult(this.aroundView).status.success) {
                WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.page);
                WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.pageCount);
                if (WeShopAroundView.getShopResult(this.aroundView) != null && WeShopAroundView.getShopResult(this.aroundView).shops.size() > 0)
                {
                    for (int i = 0; i < WeShopAroundView.getShopResult(this.aroundView).shops.size(); i++)
                        WeShopAroundView.getShops(this.aroundView).add(WeShopAroundView.getShopResult(this.aroundView).shops.get(i));
                }
            }
            // Called after both success and failure statuses. An exception skips it and leaves the
            // loading flag set.
            WeShopAroundView.onShopsLoaded(this.aroundView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
