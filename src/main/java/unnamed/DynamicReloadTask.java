/*
 * Ends the dynamic view's loading state and leaves its list as it is; the fetch tasks post this
 * after a failure.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopFriendDynamicView;

public final class DynamicReloadTask implements Runnable {
	private WeShopFriendDynamicView view;
	
	public DynamicReloadTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopFriendDynamicView.onLoadComplete(view);
	}
}
