/*
 * Fetches the first page of friend dynamics, 20 items, and stores the server's page and page
 * count. It then posts DynamicRefreshPostTask after 2000 ms to swap in the list. A failed status
 * or any exception posts DynamicReloadTask instead.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFriendDynamicView;

public final class DynamicRefreshTask implements Runnable {
	final WeShopFriendDynamicView view;
	
	public DynamicRefreshTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			// Always asks for page 1, while the load-more task asks for the page the view holds.
			FriendDynamicPage page = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(view),1,20);
			if(page.status.success) {
				WeShopFriendDynamicView.setPage(view,page.pageInfo.page);
				WeShopFriendDynamicView.setPageCount(view,page.pageInfo.pageCount);
				// isLastPage is true exactly when the reported page equals the page count.
				if(WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getPageCount(view)) {
					WeShopFriendDynamicView.getListView(view).isLastPage = true;
				}else{
					WeShopFriendDynamicView.getListView(view).isLastPage = false;
				}
				WeShopFriendDynamicView.getHandler(view).postDelayed(new DynamicRefreshPostTask(this,page),2000);
			}else{
				// A failed status leaves the page number unchanged, unlike the load-more task,
				// which lowers it by one.
				WeShopFriendDynamicView.getHandler(view).post(new DynamicReloadTask(view));
			}
		}catch(Exception e){
			e.printStackTrace();
			// A failed refresh ends loading too, the list as it was.
			WeShopFriendDynamicView.getHandler(view).post(new DynamicReloadTask(view));
		}
	}
}
