package unnamed;

import android.os.Bundle;

import cn.zhui.client806759.view.CListMapView;

public final class MapSaveStateListener implements BundleWriter
{
	public MapSaveStateListener(CListMapView mapView)
	{
	}

	/**
	 * Writes the state of the map getMapView() into the given bundle.
	 */
	public final void writeTo(Bundle bundle)
	{
		CListMapView.getMapView().onSaveInstanceState(bundle);
	}
}
