/* Stand-in for the Baidu map SDK (not the real one): told of the map's network and key state. */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
