/*
 * Stand-in for Google Play services location (not the real one): connects at once; its last
 * location is the one set here (none unless a test sets it).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

public class LocationClient {
    /** The last location found; null until one is set. */
    public static Location lastLocation;
    private boolean connected;

    public LocationClient(Context context) {
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Location getLastLocation() {
        return connected ? lastLocation : null;
    }
}
