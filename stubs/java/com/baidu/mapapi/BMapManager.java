/*
 * Stand-in for the Baidu map SDK (not the real one): the map engine. init reports to the listener
 * the network error and the key (permission) error set here, none unless a test sets them.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    /** The error codes that init reports; 0 is none. */
    public static int networkError;
    public static int permissionError;

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        if (networkError != 0) {
            listener.onGetNetworkState(networkError);
        }
        if (permissionError != 0) {
            listener.onGetPermissionState(permissionError);
        }
        return true;
    }
}
