package unnamed;

import cn.zhui.client806759.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener
{
	private CListMapView view;

	public MapLocationListener(CListMapView view)
	{
		this.view = view;
	}

	/**
	 * Null fixes are ignored. The fix is copied into getLocationData(view), pushed to getMyLocationOverlay(view), and then the map
	 * animates to it.
	 */
	public final void onReceiveLocation(BDLocation location)
	{
		if (location != null)
		{
			CListMapView.getLocationData(view).latitude = location.getLatitude();
			CListMapView.getLocationData(view).longitude = location.getLongitude();
			CListMapView.getLocationData(view).accuracy = location.getRadius();
			CListMapView.getLocationData(view).direction = location.getDerect();
			
			CListMapView.getMyLocationOverlay(view).setData(CListMapView.getLocationData(view));
			CListMapView.getMapView().refresh();
			
			// Converts degrees to microdegrees, so a latitude of 31.2 becomes 31200000.
			// getHandler(view).obtainMessage(1) is handed to animateTo with the target point.
			CListMapView.getMapController(view).animateTo(new GeoPoint((int)(1000000.0D * CListMapView.getLocationData(view).latitude), (int)(1000000.0D * CListMapView.getLocationData(view).longitude)), CListMapView.getHandler(view).obtainMessage(1));
		}
	}
	
	/**
	 * POI results are not used.
	 */
	public final void onReceivePoi(BDLocation location)
	{
	}
}
