package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client806759.view.CListGridView;

public final class GridDialogClickListener implements DialogInterface.OnClickListener
{
	private CListGridView view;
	private LoadResult item;
	private Context context;
	private CharSequence[] items;

	public GridDialogClickListener(CListGridView view, LoadResult item, Context context, CharSequence[] items)
	{
		this.view = view;
		this.item = item;
		this.context = context;
		this.items = items;
	}

	/**
	 * Indexes 0 to actions.size()-1 launch the matching ActionItem. Index actions.size() loads the
	 * next page through getLoader(view) only while allLoaded is false. With 3 actions, index 3 is that entry.
	 */
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		if (which < item.actions.size())
		{
			ActionLauncher.launch(context, (ActionItem) item.actions.get(which), null);
		}
		else if ((which == item.actions.size()) && (!item.allLoaded))
		{
			CListGridView.setRefreshing(view, false);
			CListGridView.setPage(view, CListGridView.getPage(view) + 1);
			new Thread(CListGridView.getLoader(view)).start();
		}
		else
		{
			CharSequence[] choices = items;
		}
	}
}
