/*
 * Pauses the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import cn.zhui.client806759.view.CListMapView;

public class MapViewPauser {

	public MapViewPauser(CListMapView view) {
		
	}

	public void pauseMapView() {
		CListMapView.getMapView().onPause();
	}
}
