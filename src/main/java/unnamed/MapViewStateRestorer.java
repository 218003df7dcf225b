/*
 * Restores the map view returned by CListMapView.getMapView from the given saved-instance bundle.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client806759.view.CListMapView;

public class MapViewStateRestorer {
	
	public MapViewStateRestorer(CListMapView view) {}

	public void restoreMapState(Bundle savedInstanceState) {
		CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
	}
}
