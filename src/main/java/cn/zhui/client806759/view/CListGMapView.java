/*
 * Shows a map screen titled after the ActionItem passed in its intent, and wires a locate button
 * to a click listener that gets this activity. A location client is connected while the activity
 * is started and disconnected when it stops. The map, the button, the client and a location-on
 * flag are reached from outside through the static accessors.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.GMapClickListener;

/** A list's map on Google Maps, with a button that shows the user's location on it. */
public class CListGMapView extends Activity {
    public Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private ImageButton locateButton;
    private LocationClient locationClient;
    private boolean locationOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_gmap);
        // The extra may be absent; the title is then left as it is.
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        if (item != null) {
            setTitle(item.title);
        }
        // The GoogleMap comes from the MapView in the maps_gmap layout.
        map = ((MapView) findViewById(R.id.maps_gmap)).getMap();
        locateButton = (ImageButton) findViewById(R.id.maps_locate);
        locateButton.setOnClickListener(new GMapClickListener(this));
        locationClient = new LocationClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting in onStart and disconnecting in onStop keeps the client connected only while
        // the screen is started.
        locationClient.connect();
    }

    @Override
    protected void onStop() {
        locationClient.disconnect();
        super.onStop();
    }

    public static GoogleMap getMap(CListGMapView view) {
        return view.map;
    }

    public static ImageButton getLocateButton(CListGMapView view) {
        return view.locateButton;
    }

    public static LocationClient getLocationClient(CListGMapView view) {
        return view.locationClient;
    }

    public static boolean isLocationOn(CListGMapView view) {
        return view.locationOn;
    }

    public static void setLocationOn(CListGMapView view, boolean on) {
        view.locationOn = on;
    }

    /** Whether the device's location (GPS or network) is on. */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with network on still gives true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
