/*
 * Stand-in for the Baidu location SDK (not the real one): the locator. While started, each
 * requestLocation reports the fix set here (none unless a test sets it) to its listeners, on the
 * main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The location that the locator finds; null finds none. */
    public static BDLocation fix;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started || fix == null) {
            return 1;
        }
        final BDLocation found = fix;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(found);
                }
            }
        });
        return 0;
    }
}
