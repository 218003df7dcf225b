/*
 * Releases the map's location client and map view when the destroy callback fires.
 */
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
	 * Stops getLocationClient(view), if present, before destroying the map getMapView().
	 */
	public final void onDestroy()
	{
		if (CListMapView.getLocationClient(this.view) != null)
			CListMapView.getLocationClient(this.view).stop();
		
		// The map is destroyed whether or not a location client exists.
		CListMapView.getMapView().destroy();
	}
}
