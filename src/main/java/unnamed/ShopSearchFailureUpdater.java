/*
 * Posted to the UI thread when the server reports a failed search: it dismisses the progress
 * dialog and shows the server's message using the view's activity.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopShopHomeView;

final class ShopSearchFailureUpdater implements Runnable
{
    @Override
    public void run(){ 
    	WeShopShopHomeView.getProgressDialog(this.searchTask.homeView).dismiss();
   	    WeShopShopHomeView.showMessage(this.searchTask.homeView, WeShopShopHomeView.getActivity(this.searchTask.homeView), this.searchResult.result.message);
        // With no adapter yet, the list view is given a null adapter, so a failed first search
        // leaves the list empty. An existing adapter keeps its rows.
        if (WeShopShopHomeView.getAdapter(this.searchTask.homeView) == null)
           WeShopShopHomeView.getListView(this.searchTask.homeView).setAdapter(null);
     }
       
    ShopSearchFailureUpdater(ShopSearchLoader searchTask, ItemSearchResult searchResult)
    {
    	this.searchTask =searchTask;
    	this.searchResult = searchResult;
    }
    
    private ShopSearchLoader searchTask;
    private ItemSearchResult searchResult;
}
