package unnamed;

import cn.zhui.client806759.view.CListMapView;

public final class MapResumeListener implements PageCallback
{
	public MapResumeListener(CListMapView mapView)
	{
	}

	/**
	 * Resumes the map getMapView() when this callback fires. The constructor argument is not kept.
	 */
	public final void onComplete()
	{
		CListMapView.getMapView().onResume();
	}
}
