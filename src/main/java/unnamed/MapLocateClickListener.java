package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener
{
	final CListMapView view;

	public MapLocateClickListener(CListMapView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		// The toggle is posted through getHandler(view) instead of running inside the click.
		CListMapView.getHandler(view).post(new MapLocateToggleRunnable(this));
	}
}
