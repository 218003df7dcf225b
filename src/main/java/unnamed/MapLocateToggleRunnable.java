/*
 * Toggles own-location tracking on the map each time MapLocateClickListener posts it, and sets the
 * locate button background to the on or off drawable to match.
 */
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
	 * Flips isLocating(view). When on, it starts getLocationClient(view), requests a fix and enables the compass; when off,
	 * it stops getLocationClient(view) and disables the compass.
	 */
	public final void run()
	{
		// The flag is flipped first, so the branch below acts on the new state: off becomes on and
		// starts tracking.
		CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));
		
		if (CListMapView.isLocating(this.listener.view) == true)
		{
			// The isStarted checks keep start and stop from being repeated on a client already in
			// that state.
			if (!CListMapView.getLocationClient(this.listener.view).isStarted())
				CListMapView.getLocationClient(this.listener.view).start();
			
			CListMapView.setLocationOptions(this.listener.view);
			CListMapView.getLocationClient(this.listener.view).requestLocation();
			
			CListMapView.getMyLocationOverlay(this.listener.view).enableCompass();
			
			CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.maps_locate_on);
		}
		else
		{
			if (CListMapView.getLocationClient(this.listener.view).isStarted())
				CListMapView.getLocationClient(this.listener.view).stop();
			
			CListMapView.getMyLocationOverlay(this.listener.view).disableCompass();
			
			CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.maps_locate_off);
		}
	}
}
