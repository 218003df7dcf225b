package unnamed;

import android.os.Bundle;

import cn.zhui.client806759.view.CListMapView;

public final class MapSaveStateListener implements BundleWriter
{
	public MapSaveStateListener(CListMapView mapView)
	{
	}

	/**
	 * Writes the state of the map a() into the given bundle.
	 */
	public final void a(Bundle bundle)
	{
		CListMapView.a().onSaveInstanceState(bundle);
	}
}
