package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListView;

public final class ListLoadMoreListener implements ScrollListener
{
	private CListView view;

	public ListLoadMoreListener(CListView view)
	{
		this.view = view;
	}

	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Load the next page once the end of the list is reached
		if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListView.getLastPosition(view)))
        {
			// Remembers the position so the same end-of-list position does not trigger twice.
			CListView.setLastPosition(view, firstVisibleItem);
			// Loads only while getPage(view) < getPageCount(view) and isLoading(view) is false.
			if ((CListView.getPage(view) < CListView.getPageCount(view)) && (!CListView.isLoading(view)))
	        {
				CListView.setRefreshing(view, false);
				CListView.nextPage(view);

				CListView.getFooterView(view).setVisibility(View.VISIBLE);
				new Thread(CListView.getFetchTask(view)).start();
	        }
        }
	}
}
