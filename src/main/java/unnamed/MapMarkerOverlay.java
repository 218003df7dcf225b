package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client806759.MapCardActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Draws a marker for each item that has coordinates. The first tap shows a title bubble; a second
 * tap on the same marker launches the item's action.
 */
public final class MapMarkerOverlay extends ItemizedOverlay
{
	private ArrayList items;
	private GeoPoint[] points;
	private TextView titleText;
	private CListMapView view;

	public MapMarkerOverlay(CListMapView view, Drawable marker, ArrayList items, MapView mapView)
	{
		super(marker, mapView);
		
		this.view = view;
		// Only the items with a marker, so that a marker's index is its item's index.
		this.items = new ArrayList();
		// points holds one slot per item position; slots for skipped items stay null.
		this.points = new GeoPoint[items.size()];
		for (int i = 0; i < this.points.length; i++)
		{
			// Items without coordinates get no marker
			if ((((ListItem) items.get(i)).detail.place.latitude.equals("")) || (((ListItem) items.get(i)).detail.place.longitude.equals("")))
			{
				continue;
			}

			// latitude is passed first and longitude second, both in microdegrees.
			this.points[i] = new GeoPoint((int)(1000000.0D * Double.parseDouble(((ListItem) items.get(i)).detail.place.latitude)), (int)(1000000.0D * Double.parseDouble(((ListItem) items.get(i)).detail.place.longitude)));
			CListMapView.getOverlayItems(view).add(new OverlayItem(this.points[i], "", ""));
			this.items.add(items.get(i));
		}
	}

	protected final boolean onTap(int index)
	{
		// A second tap on the marker whose bubble is shown opens the item
		if (CListMapView.getShownIndex(view) == index)
		{
			ListItem item = (ListItem)this.items.get(CListMapView.getShownIndex(view));
			if ((item.actions != null) && (item.actions.size() > 0))
			{
				// Defaults to the first action, but the first action with isDefault set takes its place.
				ActionItem action = (ActionItem)item.actions.get(0);
				for (int j = 0; j < item.actions.size(); j++)
				{
					if (!((ActionItem)item.actions.get(j)).isDefault)
					{
					    continue;
					}
					
					action = (ActionItem)item.actions.get(j);
					break;
				}
				if (action != null)
				{
					// Called with -1 before launching. The bubble branch below passes the tapped
					// index instead.
					CListMapView.setShownIndex(view, -1);
					// An actionType of 16 opens MapCardActivity with item.detail.place as the serialized "mapitem";
					// any other code goes through ActionLauncher.
					if (action.actionType == 16)
					{
						Intent intent = new Intent(CListMapView.getActivity(view), MapCardActivity.class);
						intent.putExtra("isExtends", true);
						// Android requires FLAG_ACTIVITY_NEW_TASK when the
						// starting context is not an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						Bundle bundle = new Bundle();
						bundle.putSerializable("mapitem", item.detail.place);
						intent.putExtras(bundle);
						
						CListMapView.getActivity(view).startActivity(intent);
					}
					else
					{
						ActionLauncher.launch(CListMapView.getActivity(view), action, null);
					}
				}
				
				return true;
			}
		}
		else
		{
			GeoPoint point = ((OverlayItem)CListMapView.getOverlayItems(view).get(index)).getPoint();
			// Gravity 81 is BOTTOM|CENTER_HORIZONTAL, so the bubble sits just above the tapped
			// point.
			CListMapView.getMapView().updateViewLayout(CListMapView.getBubble(), new MapView.LayoutParams(-2, -2, point, 81));

			CListMapView.getBubble().setVisibility(View.VISIBLE);
			this.titleText = (TextView)CListMapView.getBubble().findViewById(R.id.title);
			this.titleText.setText(((ListItem)this.items.get(index)).detail.place.title);
			CListMapView.setShownIndex(view, index);
		}
		
		// Every tap is reported as handled, including a second tap on an item without actions.
		return true;
	}

	public final boolean onTap(GeoPoint point, MapView mapView)
	{
		// The bubble is hidden before super handles the tap, so a marker hit handled there can
		// show it again.
		CListMapView.getBubble().setVisibility(View.GONE);
		return super.onTap(point, mapView);
	}
}
