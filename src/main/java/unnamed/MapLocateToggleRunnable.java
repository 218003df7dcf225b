package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListMapView;

final class MapLocateToggleRunnable implements Runnable
{
	private MapLocateClickListener listener;

	MapLocateToggleRunnable(MapLocateClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Flips f(view). When on, it starts g(view), requests a fix and enables the compass; when off,
	 * it stops g(view) and disables the compass.
	 */
	public final void run()
	{
		CListMapView.a(this.listener.view, !CListMapView.f(this.listener.view));
		
		if (CListMapView.f(this.listener.view) == true)
		{
			// The isStarted checks keep start and stop from being called twice in a row.
			if (!CListMapView.g(this.listener.view).isStarted())
				CListMapView.g(this.listener.view).start();
			
			CListMapView.h(this.listener.view);
			CListMapView.g(this.listener.view).requestLocation();
			
			CListMapView.i(this.listener.view).enableCompass();
			
			CListMapView.j(this.listener.view).setBackgroundResource(R.drawable.maps_locate_on);
		}
		else
		{
			if (CListMapView.g(this.listener.view).isStarted())
				CListMapView.g(this.listener.view).stop();
			
			CListMapView.i(this.listener.view).disableCompass();
			
			CListMapView.j(this.listener.view).setBackgroundResource(R.drawable.maps_locate_off);
		}
	}
}
