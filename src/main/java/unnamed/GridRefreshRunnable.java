package unnamed;

import cn.zhui.client806759.view.CListGridView;

import java.util.Iterator;

/**
 * Re-reads h(view) and appends its items as ListItems or, if there are none, its cards as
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
		// When k(view) is true both lists are emptied first, so the entries appended below replace
		// what was shown instead of extending it.
		if (CListGridView.k(this.view))
		{
			CListGridView.l(this.view).clear();
			CListGridView.m(this.view).clear();
		}
		
		if ((CListGridView.l(this.view).size() > 0) || (CListGridView.m(this.view).size() > 0))
		{
			CListGridView.a(this.view, CListGridView.h(this.view).categories);
		}
		else
		{
			this.view.a(CListGridView.h(this.view).categories);
		}
		
		// Image items win: the cards are read only when there are no items.
		if (CListGridView.h(this.view).items.size() > 0)
		{
			Iterator itemIterator = CListGridView.h(this.view).items.iterator();
			while (itemIterator.hasNext())
			{
				ListItem listItem = (ListItem)itemIterator.next();
				CListGridView.l(this.view).add(listItem);
			}
			
			// Later pages reuse the existing adapter; the first page creates a new one
			if (CListGridView.b(this.view) > 1)
			{
				// If the current adapter is not a GridImageAdapter, the cast exception is
				// swallowed and the grid keeps its old contents.
				try
				{
					GridImageAdapter imageAdapter = (GridImageAdapter)CListGridView.n(this.view).getAdapter();
					imageAdapter.items = CListGridView.l(this.view);
					imageAdapter.notifyDataSetChanged();
				}
				catch (Exception ignored)
				{
				}
			}
			else
			{
				CListGridView.n(this.view).setAdapter(new GridImageAdapter(this.view, CListGridView.i(this.view)));
			}
		}
		else if (CListGridView.h(this.view).cards.size() > 0)
		{
			Iterator cardIterator = CListGridView.h(this.view).cards.iterator();
			while (cardIterator.hasNext())
			{
				CardItem card = (CardItem)cardIterator.next();
				CListGridView.m(this.view).add(card);
			}
			
			if (CListGridView.b(this.view) > 1)
			{
				try
				{
					GridCardAdapter cardAdapter = (GridCardAdapter)CListGridView.n(this.view).getAdapter();
					cardAdapter.cards = CListGridView.m(this.view);
					cardAdapter.notifyDataSetChanged();
				}
				catch (Exception ignored)
				{
				}
			}
			else
			{
				CListGridView.n(this.view).setAdapter(new GridCardAdapter(this.view, CListGridView.i(this.view)));
			}
		}
		// Undoes the b(view, true) set at the start of GridLoadRunnable.run.
		CListGridView.b(this.view, false);
		
		CListGridView.i(this.view).showListResult(CListGridView.h(this.view));
		CListGridView.f(this.view).dismiss();
	}
}
