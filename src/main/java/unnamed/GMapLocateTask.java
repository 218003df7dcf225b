/*
 * Toggles "my location" mode on a CListGMapView. When it is on, the task turns off the location
 * layer and the compass, switches the button to its off image and clears the flag. When it is off,
 * it turns them on and sets the flag, then either opens the system location settings if location
 * services are disabled, or, with a connected location client, moves the camera to the last known
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class GMapLocateTask implements Runnable {
	private GMapClickListener listener;

	GMapLocateTask(GMapClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (CListGMapView.isLocationOn(this.listener.view)) {
			CListGMapView.getMap(this.listener.view).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.maps_locate_off);
			CListGMapView.getMap(this.listener.view).getUiSettings().setCompassEnabled(false);
			CListGMapView.setLocationOn(this.listener.view, false);
			return;
		} else {
			CListGMapView.getMap(this.listener.view).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.maps_locate_on);
			CListGMapView.getMap(this.listener.view).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocationOn(this.listener.view, true);
			// The on state is recorded before this check, so after the user comes back from
			// settings the map already counts location as enabled.
			if (!CListGMapView.isLocationServiceEnabled((Context) this.listener.view)) {
				Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
				this.listener.view.startActivity(intent);
			} else if ((CListGMapView.getLocationClient(this.listener.view) != null) && (CListGMapView.getLocationClient(this.listener.view).isConnected())) {
				// Reached only when location services are on and the client exists and is
				// connected; otherwise the toggle stays on without moving the camera.
				Location location = CListGMapView.getLocationClient(this.listener.view).getLastLocation();
				// 尚未取得定位结果时不移动镜头
				if (location != null) {
					CListGMapView.getMap(this.listener.view).animateCamera(
							CameraUpdateFactory.newLatLngZoom(
									new LatLng(location.getLatitude(), location.getLongitude()), 14.0F));
				}
				return;
			}
		}
	}
}
