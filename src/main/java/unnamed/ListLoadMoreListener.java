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
		if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListView.a(view)))
        {
			// Remembers the position so the same end-of-list position does not trigger twice.
			CListView.a(view, firstVisibleItem);
			// Loads only while b(view) < c(view) and d(view) is false.
			if ((CListView.b(view) < CListView.c(view)) && (!CListView.d(view)))
	        {
				CListView.a(view, false);
				CListView.e(view);

				CListView.f(view).setVisibility(View.VISIBLE);
				new Thread(CListView.g(view)).start();
	        }
        }
	}
}
