/*
 * Click handler that asks its XListView to start loading more items; it keeps no other state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.component.XListView;

public final class LoadMoreClickListener implements View.OnClickListener
{
	private XListView listView;
	
	public LoadMoreClickListener(XListView xListView)
	{
		this.listView = xListView;
	}

	@Override
	public final void onClick(View v)
	{
		listView.startLoadMore();
	}
}
