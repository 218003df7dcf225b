package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListGridView;

final class GridCardClickListener implements View.OnClickListener
{
	private GridCardAdapter adapter;
	private CardItem cardItem;

	GridCardClickListener(GridCardAdapter adapter, CardItem cardItem)
	{
		this.adapter = adapter;
		this.cardItem = cardItem;
	}

	/**
	 * b(view, 1), o(view).actionParam and a(view, true) are all set before the thread starts, so the load
	 * sees the tapped card's param.
	 */
	public final void onClick(View v)
	{
		CListGridView.b(adapter.view, 1);
		
		CListGridView.o(adapter.view).actionParam = cardItem.param;
		CListGridView.a(adapter.view, true);
		
		CListGridView.f(adapter.view).show();
		new Thread(CListGridView.g(adapter.view)).start();
	}
}
