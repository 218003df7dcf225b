/*
 * Fetches friend dynamics 20 at a time for the page number the view holds, then passes the outcome
 * to the view's handler. On success it stores the server's page and page count and sets the list's
 * last-page flag. It then filters the items and posts DynamicLoadMorePostTask after 2000 ms. On a
 * failed status or any exception it lowers the view's page by one and posts DynamicReloadTask.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFriendDynamicView;

public final class DynamicLoadMoreTask implements Runnable {
	final WeShopFriendDynamicView view;
	
	public DynamicLoadMoreTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			FriendDynamicPage page = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), WeShopFriendDynamicView.getPage(view),
					 								 20);
			if(page.status.success) {
				WeShopFriendDynamicView.setPage(view,page.pageInfo.page);
				WeShopFriendDynamicView.setPageCount(view,page.pageInfo.pageCount);
				// For example, page 3 of 3 sets the last-page flag and page 2 of 3 clears it.
				if(WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getPageCount(view)) {
					WeShopFriendDynamicView.getListView(view).isLastPage = true;
				}else{
					WeShopFriendDynamicView.getListView(view).isLastPage = false;
				}
				// drop type-4 entries that have no target
				for(int i = 0;i < page.items.size();i++) {
					if(((FriendDynamic) page.items.get(i)).type == 4 && ((FriendDynamic) page.items.get(i)).detail.target == null) {
						page.items.remove(i);
						// Removing an item shifts the later ones down by one, so i steps back to
						// check the item that moved into slot i. For example, after index 2 of 5
						// is removed, the old index 3 is examined as index 2.
						i--;
					}
				}
				// A successful page is posted; a failed one ends loading, its page asked for again later.
				WeShopFriendDynamicView.getHandler(view).postDelayed(new DynamicLoadMorePostTask(this,page),2000);
			}else{
				WeShopFriendDynamicView.setPage(view,WeShopFriendDynamicView.getPage(view) - 1);
				WeShopFriendDynamicView.getHandler(view).post(new DynamicReloadTask(view));
			}
		}catch(Exception e){
			e.printStackTrace();
			WeShopFriendDynamicView.setPage(view,WeShopFriendDynamicView.getPage(view) - 1);
			WeShopFriendDynamicView.getHandler(view).post(new DynamicReloadTask(view));
		}
	}
}
