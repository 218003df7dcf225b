/*
 * Applies a successful search to the list on the UI thread: it dismisses the progress dialog, then
 * binds the rows the loader built.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopShopHomeView;

final class ShopSearchSuccessUpdater implements Runnable
{
    @Override
    public void run() 
    { 
    	WeShopShopHomeView.getProgressDialog(this.searchTask.homeView).dismiss();
    	// The first success creates the adapter from the current rows and attaches it to the list.
    	// Later successes swap the rows into the existing adapter and notify it.
    	if (WeShopShopHomeView.getAdapter(this.searchTask.homeView) == null) {
			WeShopShopHomeView.setAdapter(this.searchTask.homeView,new ShopHomeAdapter(this.searchTask.homeView,WeShopShopHomeView.getActivity(this.searchTask.homeView),
					WeShopShopHomeView.getRows(this.searchTask.homeView)));
			WeShopShopHomeView.getListView(this.searchTask.homeView).setAdapter(WeShopShopHomeView.getAdapter(this.searchTask.homeView));
	    } else {
		    WeShopShopHomeView.getAdapter(this.searchTask.homeView).setItems(WeShopShopHomeView.getRows(this.searchTask.homeView));
		    WeShopShopHomeView.getAdapter(this.searchTask.homeView).notifyDataSetChanged();
		    // The new-search flag is cleared only on this existing-adapter path; when the adapter
		    // is first created, the flag stays set.
		    if (WeShopShopHomeView.isNewSearch(this.searchTask.homeView)) {
			    WeShopShopHomeView.setNewSearch(this.searchTask.homeView,false);
		    }
	    }
     }
    
    ShopSearchSuccessUpdater(ShopSearchLoader searchTask)
    {
    	this.searchTask = searchTask;
    }
    
    private ShopSearchLoader searchTask;
}
