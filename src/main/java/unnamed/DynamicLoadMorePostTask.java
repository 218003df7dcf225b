/*
 * Runs on the view's handler after a load-more fetch. It appends the fetched items to the view's
 * dynamic list, points the adapter at that list, redraws it and ends loading.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFriendDynamicView;

final class DynamicLoadMorePostTask implements Runnable {
	private DynamicLoadMoreTask parent;
	private FriendDynamicPage result;
	
	DynamicLoadMorePostTask(DynamicLoadMoreTask parent,FriendDynamicPage result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// An empty page skips the append, but the adapter is still refreshed and loading still
		// ends.
		if(this.result.items.size() > 0) {
			WeShopFriendDynamicView.getDynamics(this.parent.view).addAll(this.result.items);
		}
		WeShopFriendDynamicView.getAdapter(this.parent.view).items = WeShopFriendDynamicView.getDynamics(this.parent.view);
		WeShopFriendDynamicView.getAdapter(this.parent.view).notifyDataSetChanged();
		WeShopFriendDynamicView.onLoadComplete(this.parent.view);
	}
}
