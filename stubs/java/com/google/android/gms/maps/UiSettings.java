/* Stand-in for Google Maps (not the real one): the map's controls. */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }
}
