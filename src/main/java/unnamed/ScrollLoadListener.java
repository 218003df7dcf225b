/*
 * Scroll handler for CListFullView that loads the next page when the list reaches its end, showing
 * the footer and running the fetch task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListFullView;

/**
 * 全览型列表自动加载内容的事件监听器。
 *
 */
public final class ScrollLoadListener implements ScrollListener {

	/**
	 * 当前事件所在的{@see CListFullView}
	 */
	private CListFullView view;

	public ScrollLoadListener(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int paramInt1, int paramInt2, int paramInt3) {
		if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3)
				&& (paramInt1 != CListFullView.getLastPosition(this.view))) {
			// The position is recorded even when no page is fetched, so later callbacks at the
			// same position do nothing until the user scrolls elsewhere.
			CListFullView.setLastPosition(this.view, paramInt1);
			if ((CListFullView.getPage(this.view) < CListFullView.getPageCount(this.view))
					&& (!CListFullView.isLoading(this.view))) {
				// With refreshing false, FullViewLoadRunnable appends the new page instead of
				// clearing the lists.
				CListFullView.setRefreshing(this.view, false);
				CListFullView.nextPage(this.view);
				CListFullView.getFooterView(this.view).setVisibility(View.VISIBLE);
				new Thread(CListFullView.getFetchTask(this.view)).start();
			}
		}
	}
}
