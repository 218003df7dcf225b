/*
 * Runs a shop item search off the UI thread and posts one of three updaters to the view's handler:
 * success, server failure or exception. The request URL combines the base URL, the action item's
 * parameters, category, tag, encoded keywords, current page and common parameters. On success it
 * appends the items to the view's shared list, rebuilds the display rows, stores the paging state
 * and sets the list's all-loaded flag. All of these writes happen on this thread before the
 * success updater is posted.
 */
package unnamed;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class ShopSearchLoader implements Runnable
{
   @Override
   public void run() {
	   try {
			BaseActivity activity = WeShopShopHomeView.getActivity(this.homeView);
			String str = UrlConfig.getBaseUrl(activity, "");
			str = str + "/weshop/shop/WsSearchItems." + UrlConfig.extension;
			str = str + "?" + WeShopShopHomeView.getActionItem(this.homeView).actionParam;
			str = str + "&cid=" + this.categoryId;
			str = str + "&tag=" + this.tag;
			// Only the keywords are URL-encoded; the tag and the action parameters are appended as
			// they are.
			str = str + "&keywords=" + URLEncoder.encode(this.keywords);
			str = str + "&CurrentPage=" + WeShopShopHomeView.getCurrentPage(this.homeView);
			str = str + "&PageSize=20";
			str = str + UrlConfig.getCommonParams(activity);
			ItemSearchResult searchResult = new ItemSearchResult(HttpClient.request(activity, str, 0, true, false));
			if (searchResult.result.success) {
				// Items are always appended to the shared list, so it grows page by page.
				WeShopShopHomeView.getShopItems(this.homeView).addAll(searchResult.items);
				// A reload rebuilds rows from the whole accumulated list; otherwise rows come from
				// this page only. After pages of 20 and 15 items, a reload builds rows from all 35
				// and a normal load from the 15.
				if (WeShopShopHomeView.isReloading(this.homeView)) {
					WeShopShopHomeView.setRows(this.homeView,WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getShopItems(this.homeView)));
					WeShopShopHomeView.setReloading(this.homeView,false);
				} else {
					WeShopShopHomeView.setRows(this.homeView,WeShopShopHomeView.buildRows(this.homeView, searchResult.items));
				}
				WeShopShopHomeView.setCurrentPage(this.homeView, searchResult.paging.currentPage);
				WeShopShopHomeView.setPageCount(this.homeView, searchResult.paging.pageCount);
				// The list is flagged fully loaded when the server's current page equals its page
				// count, for example page 3 of 3. Page 2 of 3 clears the flag.
				if (WeShopShopHomeView.getCurrentPage(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView)) {
					WeShopShopHomeView.getListView(this.homeView).allLoaded = true;
				} else {
					WeShopShopHomeView.getListView(this.homeView).allLoaded = false;
				}
				WeShopShopHomeView.setReloading(this.homeView,false);
				WeShopShopHomeView.getHandler(this.homeView).post(new ShopSearchSuccessUpdater(this));
			} else {
				WeShopShopHomeView.getHandler(this.homeView).post(new ShopSearchFailureUpdater(this,searchResult));
			}
		} catch (Exception e) {
			WeShopShopHomeView.getHandler(this.homeView).post(new ShopSearchErrorUpdater(this));
			e.printStackTrace();
		}
   }
 
	
    public ShopSearchLoader(WeShopShopHomeView homeView,long categoryId, String tag, String keywords )
    {
    	this.homeView = homeView;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }   
    
    /**
     * Package-visible so the posted updaters can reach the view through this loader.
     */
    final WeShopShopHomeView homeView;
    private String tag;
	private long categoryId;
	private String keywords;
}
