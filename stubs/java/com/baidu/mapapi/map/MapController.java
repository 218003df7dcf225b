/* Stand-in for the Baidu map SDK (not the real one): moves and zooms its MapView. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = zoom;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
    }

    public void enableClick(boolean enabled) {
    }

    /** Moves to point; message is sent when the move is done. */
    public void animateTo(GeoPoint point, Message message) {
        mapView.center = point;
        if (message != null) {
            message.sendToTarget();
        }
    }
}
