package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitRunnable implements Runnable
{
	private CListMapView view;
	
	public MapInitRunnable(CListMapView view)
	{
		this.view = view;
	}

	/**
	 * Centres the map at zoom 14 on the first entry of getResult(view).items that has coordinates, adds the
	 * markers, and adds a hidden title bubble. items must be non-empty.
	 */
	public final void run()
	{
		// Coordinates are stored as text in degrees; GeoPoint takes microdegrees. An entry without
		// them gets no marker (MapMarkerOverlay), and the map is centred on none.
		GeoPoint point = null;
		for (int i = 0; point == null && i < CListMapView.getResult(view).items.size(); i++)
		{
			MapItem place = ((ListItem) CListMapView.getResult(view).items.get(i)).detail.place;
			if (!place.latitude.equals("") && !place.longitude.equals(""))
				point = new GeoPoint((int) (1000000.0D * Double.parseDouble(place.latitude)), (int) (1000000.0D * Double.parseDouble(place.longitude)));
		}
		
		
		CListMapView.getMapController(view).setZoom(14);
		if (point != null)
			CListMapView.getMapController(view).setCenter(point);
		
		CListMapView.getMapController(view).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);
		
		Drawable drawable = view.getResources().getDrawable(R.drawable.maps_marker);
		// Bounds are set to the intrinsic size so the marker has a drawn size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		
		CListMapView.setOverlay(view, new MapMarkerOverlay(view, drawable, CListMapView.getResult(view).items, CListMapView.getMapView()));
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(view));
		CListMapView.getOverlay(view).addItem(CListMapView.getOverlayItems(view));
		CListMapView.getMapView().refresh();
		
		CListMapView.setBubble(CListMapView.getActivity(view).getLayoutInflater().inflate(R.layout.maps_bubble, null));
		// The bubble is added with no point and gravity 51 (TOP|LEFT), then stays hidden until a
		// marker is tapped.
		CListMapView.getMapView().addView(CListMapView.getBubble(), new MapView.LayoutParams(-2, -2, null, 51));
		CListMapView.getBubble().setVisibility(View.GONE);
	}
}
