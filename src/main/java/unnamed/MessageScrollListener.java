/*
 * Loads older history when the list reaches its top. When the first visible row is 0, no load is
 * running and the page is below the page count, it marks loading and runs the view's load task on
 * a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
	private WeShopMessageHistroyListView view;
	
	public MessageScrollListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		if(WeShopMessageHistroyListView.getPage(this.view) < WeShopMessageHistroyListView.getPageCount(this.view) && !WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
			// Loading is marked before the thread starts, so later scroll callbacks at the top see
			// it and do not start a second load.
			WeShopMessageHistroyListView.startLoading(this.view);
			new Thread(WeShopMessageHistroyListView.getLoadTask(this.view)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		//Empty
	}
}
