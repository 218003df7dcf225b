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
	 * Null fixes are ignored. The fix is copied into l(view), pushed to i(view), and then the map
	 * animates to it.
	 */
	public final void onReceiveLocation(BDLocation location)
	{
		if (location != null)
		{
			CListMapView.l(view).latitude = location.getLatitude();
			CListMapView.l(view).longitude = location.getLongitude();
			CListMapView.l(view).accuracy = location.getRadius();
			CListMapView.l(view).direction = location.getDerect();
			
			CListMapView.i(view).setData(CListMapView.l(view));
			CListMapView.getMapView().refresh();
			
			// Converts degrees to microdegrees, so a latitude of 31.2 becomes 31200000.
			// k(view).obtainMessage(1) is handed to animateTo with the target point.
			CListMapView.b(view).animateTo(new GeoPoint((int)(1000000.0D * CListMapView.l(view).latitude), (int)(1000000.0D * CListMapView.l(view).longitude)), CListMapView.k(view).obtainMessage(1));
		}
	}
	
	/**
	 * POI results are not used.
	 */
	public final void onReceivePoi(BDLocation location)
	{
	}
}
