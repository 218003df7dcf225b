/* Stand-in for the Baidu location SDK (not the real one): how the locator finds the location. */
package com.baidu.location;

public class LocationClientOption {
    public boolean openGps;
    public String coorType = "";

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setCoorType(String type) {
        coorType = type;
    }
}
