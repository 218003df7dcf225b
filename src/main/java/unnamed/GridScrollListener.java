/*
 * Loads the next page of a CListGridImgTxtView on a background thread when the grid is scrolled to
 * its end.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client806759.view.CListGridImgTxtView;

/**
 * Grid样式的滚动事件监听器，滑动到底部时加载下一页。
 *
 */
public final class GridScrollListener implements AbsListView.OnScrollListener {

	/**
	 * 当前事件所在的{@see CListGridImgTxtView}
	 */
	private CListGridImgTxtView view;

	public GridScrollListener(CListGridImgTxtView view) {
		this.view = view;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		// Fires only when the grid overflows the screen, the last visible cell is the last item,
		// the first visible position differs from the last trigger, more pages remain and nothing
		// is loading. Example: with 20 items and 8 visible, first position 12 triggers once, and
		// repeated callbacks at 12 are ignored.
		if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3)
				&& (paramInt1 != CListGridImgTxtView.getLastPosition(this.view))
				&& (CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView.getPageCount(this.view))
				&& (!CListGridImgTxtView.isLoading(this.view))) {
			// The position is recorded before the thread starts, so the scroll callbacks that
			// follow cannot start a second fetch for the same end.
			CListGridImgTxtView.setLastPosition(this.view, paramInt1);
			CListGridImgTxtView.setRefreshing(this.view, false);
			CListGridImgTxtView.nextPage(this.view);
			CListGridImgTxtView.getLoadingDialog(this.view).show();
			new Thread(CListGridImgTxtView.getFetchTask(this.view)).start();
		}
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
	}
}
