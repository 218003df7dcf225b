/*
 * Applies a fetched page to a CListFullView on the UI thread: it hides the footer, then appends
 * the result's list items or, when there are none, its cards to the view's accumulated lists. A
 * refresh clears both lists first; page 1 gets a fresh adapter, while later pages reuse the
 * current adapter with the grown list. It ends by calling finishLoading and clearing the loading
 * flag that FullViewFetchRunnable set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListFullView;

import java.util.Iterator;

/**
 * 全览型列表的数据源补充动作写入操作
 *
 */
public final class FullViewLoadRunnable implements Runnable {

	/**
	 * 当前事件所在的{@see CListFullView}
	 */
	private CListFullView view;

	public FullViewLoadRunnable(CListFullView view) {
		this.view = view;
	}

	public void run() {
		CListFullView.getFooterView(this.view).setVisibility(View.GONE);
		// Refreshing restarts from empty, so the new page replaces what was shown instead of
		// extending it.
		if (CListFullView.isRefreshing(this.view)) {
			CListFullView.getItems(this.view).clear();
			CListFullView.getCards(this.view).clear();
		} else {
			// When not refreshing on a single-page list whose last entry is an action list item,
			// the adapter is pointed at the items list and redrawn before the new data arrives.
			if ((CListFullView.getItems(this.view).size() > 0)
					&& ((CListFullView.getItems(this.view).get(CListFullView.getItems(this.view).size() - 1) instanceof ActionListItem))
					&& (CListFullView.getPageCount(this.view) == 1)) {
				FullViewAdapter localFullViewAdapter = (FullViewAdapter) CListFullView
						.getListView(this.view).getAdapter();
				localFullViewAdapter.data = CListFullView.getItems(this.view);
				localFullViewAdapter.notifyDataSetChanged();
			}
			if ((CListFullView.getCards(this.view).size() > 0)
					&& ((CListFullView.getCards(this.view).get(CListFullView.getCards(this.view).size() - 1) instanceof PostListItem))
					&& (CListFullView.getPageCount(this.view) == 1)) {
				FullPostAdapter localFullPostAdapter = (FullPostAdapter) CListFullView
						.getListView(this.view).getAdapter();
				localFullPostAdapter.data = CListFullView.getCards(this.view);
				localFullPostAdapter.notifyDataSetChanged();
			}
		}
		// Items take priority: cards are appended only when the result has no items, so a result
		// carrying both shows only its items.
		if (CListFullView.getResult(this.view).items.size() > 0) {
			Iterator localIterator2 = CListFullView.getResult(this.view).items
					.iterator();
			while (localIterator2.hasNext())
				CListFullView.getItems(this.view).add((ListItem) localIterator2.next());
			// Example: page 1 sets a new FullViewAdapter; page 2 casts the current adapter and
			// notifies it, and if the cast or the call throws, the exception is swallowed and the
			// appended rows are not redrawn.
			if (CListFullView.getPage(this.view) > 1)
				try {
					FullViewAdapter localFullViewAdapter2 = (FullViewAdapter) CListFullView
							.getListView(this.view).getAdapter();
					localFullViewAdapter2.data = CListFullView
							.getItems(this.view);
					localFullViewAdapter2.notifyDataSetChanged();
				} catch (Exception localException2) {
				}
			else
				CListFullView
						.getListView(this.view)
						.setAdapter(
								new FullViewAdapter(this.view, CListFullView.getActivity(this.view), CListFullView.getModule(this.view), CListFullView
										.getItems(this.view)));
		} else if (CListFullView.getResult(this.view).cards.size() > 0) {
			Iterator localIterator1 = CListFullView.getResult(this.view).cards
					.iterator();
			while (localIterator1.hasNext())
				CListFullView.getCards(this.view).add((CardItem) localIterator1.next());
			if (CListFullView.getPage(this.view) > 1)
				try {
					FullPostAdapter localFullPostAdapter2 = (FullPostAdapter) CListFullView
							.getListView(this.view).getAdapter();
					localFullPostAdapter2.data = CListFullView
							.getCards(this.view);
					localFullPostAdapter2.notifyDataSetChanged();
				} catch (Exception localException1) {
				}
			else
				CListFullView
						.getListView(this.view)
						.setAdapter(
								new FullPostAdapter(this.view, CListFullView.getActivity(this.view), CListFullView.getModule(this.view), CListFullView
										.getCards(this.view)));
		}
		// Both calls run on every path, an empty result included, so the loading state always ends
		// here.
		CListFullView.finishLoading(this.view);
		CListFullView.setLoading(this.view, false);
	}
}
