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
	 * setPage(view, 1), getTarget(view).actionParam and setRefreshing(view, true) are all set before the thread starts, so the load
	 * sees the tapped card's param.
	 */
	public final void onClick(View v)
	{
		CListGridView.setPage(adapter.view, 1);
		
		CListGridView.getTarget(adapter.view).actionParam = cardItem.param;
		CListGridView.setRefreshing(adapter.view, true);
		
		CListGridView.getLoadingDialog(adapter.view).show();
		new Thread(CListGridView.getLoader(adapter.view)).start();
	}
}
