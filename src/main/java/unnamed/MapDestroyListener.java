package unnamed;

import cn.zhui.client806759.view.CListMapView;

public final class MapDestroyListener implements DestroyCallback
{
	private CListMapView view;

	public MapDestroyListener(CListMapView view)
	{
		this.view = view;
	}

	/**
	 * Stops g(view), if present, before destroying the map getMapView().
	 */
	public final void onDestroy()
	{
		if (CListMapView.g(this.view) != null)
			CListMapView.g(this.view).stop();
		
		CListMapView.getMapView().destroy();
	}
}
