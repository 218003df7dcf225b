/*
 * Stand-in for the Baidu map SDK (not the real one): markers drawn with one image. The map hands
 * each tap to onTap(point, map); a tap within TOUCH_E6 microdegrees of a marker is a tap on it.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
    static final int TOUCH_E6 = 500;
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(List<OverlayItem> list) {
        items.addAll(list);
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < items.size(); i++) {
            GeoPoint p = items.get(i).getPoint();
            if (Math.abs(p.getLatitudeE6() - point.getLatitudeE6()) <= TOUCH_E6 && Math.abs(p.getLongitudeE6() - point.getLongitudeE6()) <= TOUCH_E6) {
                return onTap(i);
            }
        }
        return false;
    }
}
