package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListGridView;

final class GridTextClickListener implements View.OnClickListener
{
	private GridTextAdapter adapter;
	private ActionItem item;

	GridTextClickListener(GridTextAdapter adapter, ActionItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Passes the tapped entry to selectCategory(view, item) first, and only then calls reload(view).
	 */
	public final void onClick(View view)
	{
		CListGridView.selectCategory(adapter.view, this.item);
		CListGridView.reload(adapter.view);
	}
}
