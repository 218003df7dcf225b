/* Stand-in for the Baidu map SDK (not the real one): a location fix as MyLocationOverlay shows it. */
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
