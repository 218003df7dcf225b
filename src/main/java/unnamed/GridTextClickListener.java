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
	 * Passes the tapped entry to a(view, item) first, and only then calls j(view).
	 */
	public final void onClick(View view)
	{
		CListGridView.a(adapter.view, this.item);
		CListGridView.j(adapter.view);
	}
}
