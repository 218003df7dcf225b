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
	 * Indexes 0 to d.size()-1 launch the matching ActionItem. Index d.size() reruns g(view) only
	 * while c is false. With 3 actions, index 3 is the reload entry.
	 */
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		if (which < item.d.size())
		{
			ActionLauncher.a(context, (ActionItem) item.d.get(which), null);
		}
		else if ((which == item.d.size()) && (!item.c))
		{
			new Thread(CListGridView.g(view)).start();
		}
		else
		{
			CharSequence[] choices = items;
		}
	}
}
