/*
 * Applies a refresh result on the view's handler. It resets the page to 1, replaces the dynamic
 * list's contents with the fetched items, points the adapter at that list, redraws it and ends
 * loading.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFriendDynamicView;

final class DynamicRefreshPostTask implements Runnable {
	private DynamicRefreshTask parent;
	private FriendDynamicPage result;
	
	DynamicRefreshPostTask(DynamicRefreshTask parent,FriendDynamicPage result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopFriendDynamicView.setPage(this.parent.view,1);
		// Clearing before the append keeps items from earlier pages out of the refreshed list.
		WeShopFriendDynamicView.getDynamics(this.parent.view).clear();
		WeShopFriendDynamicView.appendDynamics(this.parent.view,result.items);
		WeShopFriendDynamicView.getAdapter(this.parent.view).items = WeShopFriendDynamicView.getDynamics(this.parent.view);
		WeShopFriendDynamicView.getAdapter(this.parent.view).notifyDataSetChanged();
		WeShopFriendDynamicView.onLoadComplete(this.parent.view);
	}
}
