/*
 * Stand-in for the Baidu map SDK (not the real one): a map that keeps its centre, zoom and
 * overlays and draws none of them. Child views sit at a point of the map (LayoutParams); the saved
 * state holds the centre and zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean zoomControls;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public float getZoomLevel() {
        return zoom;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public boolean isBuiltInZoomControls() {
        return zoomControls;
    }

    public void refresh() {
        invalidate();
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void destroy() {
        destroyed = true;
        overlays.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onSaveInstanceState(Bundle state) {
        state.putIntArray("baidu.map", new int[] { center.getLatitudeE6(), center.getLongitudeE6(), zoom });
    }

    public void onRestoreInstanceState(Bundle state) {
        int[] saved = state.getIntArray("baidu.map");
        if (saved != null) {
            center = new GeoPoint(saved[0], saved[1]);
            zoom = saved[2];
        }
    }

    /** Where a child view sits: at point, aligned by the gravity align. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height, align);
            this.point = point;
            this.align = align;
        }
    }
}
