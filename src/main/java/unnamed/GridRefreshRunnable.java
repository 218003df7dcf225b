package unnamed;

import cn.zhui.client806759.view.CListGridView;

import java.util.Iterator;

/**
 * Re-reads getResult(view) and appends its items as ListItems or, if there are none, its cards as
 * CardItems, then swaps or refreshes the grid adapter to match.
 */
public final class GridRefreshRunnable implements Runnable
{
	private CListGridView view;

	public GridRefreshRunnable(CListGridView view)
	{
		this.view = view;
	}

	public final void run()
	{
		// When isRefreshing(view) is true both lists are emptied first, so the entries appended below replace
		// what was shown instead of extending it.
		if (CListGridView.isRefreshing(this.view))
		{
			CListGridView.getItems(this.view).clear();
			CListGridView.getCards(this.view).clear();
		}
		
		if ((CListGridView.getItems(this.view).size() > 0) || (CListGridView.getCards(this.view).size() > 0))
		{
			CListGridView.updateCategories(this.view, CListGridView.getResult(this.view).categories);
		}
		else
		{
			this.view.setCategories(CListGridView.getResult(this.view).categories);
		}
		
		// Image items win: the cards are read only when there are no items.
		if (CListGridView.getResult(this.view).items.size() > 0)
		{
			Iterator itemIterator = CListGridView.getResult(this.view).items.iterator();
			while (itemIterator.hasNext())
			{
				ListItem listItem = (ListItem)itemIterator.next();
				CListGridView.getItems(this.view).add(listItem);
			}
			
			// Later pages reuse the existing adapter; the first page creates a new one
			if (CListGridView.getPage(this.view) > 1)
			{
				// If the current adapter is not a GridImageAdapter, the cast exception is
				// swallowed and the grid keeps its old contents.
				try
				{
					GridImageAdapter imageAdapter = (GridImageAdapter)CListGridView.getGrid(this.view).getAdapter();
					imageAdapter.items = CListGridView.getItems(this.view);
					imageAdapter.notifyDataSetChanged();
				}
				catch (Exception ignored)
				{
				}
			}
			else
			{
				CListGridView.getGrid(this.view).setAdapter(new GridImageAdapter(this.view, CListGridView.getActivity(this.view)));
			}
		}
		else if (CListGridView.getResult(this.view).cards.size() > 0)
		{
			Iterator cardIterator = CListGridView.getResult(this.view).cards.iterator();
			while (cardIterator.hasNext())
			{
				CardItem card = (CardItem)cardIterator.next();
				CListGridView.getCards(this.view).add(card);
			}
			
			if (CListGridView.getPage(this.view) > 1)
			{
				try
				{
					GridCardAdapter cardAdapter = (GridCardAdapter)CListGridView.getGrid(this.view).getAdapter();
					cardAdapter.cards = CListGridView.getCards(this.view);
					cardAdapter.notifyDataSetChanged();
				}
				catch (Exception ignored)
				{
				}
			}
			else
			{
				CListGridView.getGrid(this.view).setAdapter(new GridCardAdapter(this.view, CListGridView.getActivity(this.view)));
			}
		}
		// Undoes the setLoading(view, true) set at the start of GridLoadRunnable.run.
		CListGridView.setLoading(this.view, false);
		
		CListGridView.getActivity(this.view).showListResult(CListGridView.getResult(this.view));
		CListGridView.getLoadingDialog(this.view).dismiss();
	}
}
