/*
 * Shows a list's places on a Baidu map. The constructor creates the application-wide BMapManager
 * on first use, inflates the layout, adds a my-location overlay and wires the locate button and a
 * location client. It then registers resume, destroy, save-state, pause and restore callbacks on
 * the activity before starting the load. The load runs on a worker thread, and back on the main
 * thread it reports the error or stores the result and runs MapInitRunnable with this view. The
 * marker overlay, shown marker index and locating flag are shared with those helpers through
 * static accessors.
 */
package cn.zhui.client806759.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.MapDestroyListener;
import unnamed.MapGeneralListener;
import unnamed.MapInitRunnable;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapMarkerOverlay;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapViewPauser;
import unnamed.MapViewStateRestorer;

/**
 * A list shown on a (Baidu) map: a marker for each place of the list, a title bubble over the
 * tapped marker, and a button that follows the user's location. The map and the bubble are one
 * for the app (static).
 */
public class CListMapView extends RelativeLayout {
    /** Places loaded at once: the map shows the whole list. */
    private static final int PAGE_SIZE = 100;
    /**
     * Static, so each new instance replaces it and getMapView returns the most recently built map.
     */
    private static MapView mapView;
    /**
     * Set only by setBubble; null until then.
     */
    private static View bubble;
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created here and handed out through getOverlayItems; this class does not fill it itself.
     */
    private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    /**
     * One instance for every fix; getLocationData returns this same object.
     */
    private final LocationData locationData = new LocationData();
    private final LocationClient locationClient;
    private final MyLocationOverlay myLocationOverlay;
    private final ImageButton locateButton;
    private ListResult result;
    private MapMarkerOverlay overlay;
    /**
     * Starts at -1, with no marker's bubble shown.
     */
    private int shownIndex = -1;
    /**
     * Starts false, so the map does not follow the user's location until it is set.
     */
    private boolean locating;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        MyApplication application = MyApplication.instance;
        // The manager is kept on the application, so it is created and initialised once and reused
        // by every later map view.
        if (application.mapManager == null) {
            application.mapManager = new BMapManager(application);
            application.mapManager.init(new MapGeneralListener());
        }
        // Inflates into this view; the map and the locate button are then found among the inflated
        // children.
        inflate(activity, R.layout.maps_list, this);
        mapView = (MapView) findViewById(R.id.maps_map);
        myLocationOverlay = new MyLocationOverlay(mapView);
        mapView.getOverlays().add(myLocationOverlay);
        locateButton = (ImageButton) findViewById(R.id.maps_locate);
        locateButton.setOnClickListener(new MapLocateClickListener(this));
        // Its options are not set here but in setLocationOptions; the registered listener receives
        // fixes for this view.
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(new MapLocationListener(this));
        // The activity keeps these callbacks for its resume, destroy, saved-state, pause and
        // restore steps, so the map takes part in the activity's lifecycle.
        activity.pageCallback = new MapResumeListener(this);
        activity.destroyCallback = new MapDestroyListener(this);
        activity.addStateWriter(new MapSaveStateListener(this));
        activity.mapViewPauser = new MapViewPauser(this);
        activity.mapStateRestorer = new MapViewStateRestorer(this);
        // The load starts last, after the map and the callbacks exist, because its result is put
        // on this map.
        load();
    }

    /** Fetches the places, then puts them on the map. */
    private void load() {
        // Final so that the runnable posted from the worker thread can dismiss it.
        final LoadingDialog dialog = LoadingDialog.create(activity);
        dialog.show();
        new Thread() {
            public void run() {
                // Stays null if the request throws, which the main-thread step treats as a network
                // error.
                ListResult loaded = null;
                try {
                    // Fetches page 1 with PAGE_SIZE entries in one request; no further pages are
                    // requested.
                    loaded = ApiClient.loadMapList(activity, item, 1, PAGE_SIZE);
                } catch (Exception e) {
                    // The exception is only logged; the null result carries the failure to the UI.
                    ApiClient.debug("CListMapView", e.toString());
                }
                // Copied into a final variable so that the anonymous runnable can capture it.
                final ListResult done = loaded;
                handler.post(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        // There are four outcomes: no result gives a toast, a failed status shows
                        // the server's message, and a success with places stores the result and
                        // builds the markers. A success with no places leaves result null and the
                        // map without markers.
                        if (done == null) {
                            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
                        } else if (!done.result.success) {
                            ActionLauncher.showMessage(activity, done.result.message, null);
                        } else if (done.items.size() > 0) {
                            result = done;
                            // Runs MapInitRunnable directly, because this code is already on the
                            // main thread.
                            new MapInitRunnable(CListMapView.this).run();
                        }
                    }
                });
            }
        }.start();
    }

    public static MapView getMapView() {
        return mapView;
    }

    /** The title bubble. */
    public static View getBubble() {
        return bubble;
    }

    public static void setBubble(View view) {
        bubble = view;
    }

    /** The loaded list. */
    public static ListResult getResult(CListMapView view) {
        return view.result;
    }

    public static void setOverlay(CListMapView view, MapMarkerOverlay overlay) {
        view.overlay = overlay;
    }

    /** Marks the marker whose bubble shows; -1 for none. */
    public static void setShownIndex(CListMapView view, int index) {
        view.shownIndex = index;
    }

    public static int getShownIndex(CListMapView view) {
        return view.shownIndex;
    }

    public static void setLocating(CListMapView view, boolean locating) {
        view.locating = locating;
    }

    /** Whether the map follows the user's location. */
    public static boolean isLocating(CListMapView view) {
        return view.locating;
    }

    public static MapController getMapController(CListMapView view) {
        // The argument is not used; it returns the controller of the static map, that is of the
        // latest map view.
        return mapView.getController();
    }

    public static MapMarkerOverlay getOverlay(CListMapView view) {
        return view.overlay;
    }

    public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
        return view.overlayItems;
    }

    public static BaseActivity getActivity(CListMapView view) {
        return view.activity;
    }

    public static LocationClient getLocationClient(CListMapView view) {
        return view.locationClient;
    }

    /** Sets how the locator finds the location: GPS on, Baidu's coordinates. */
    public static void setLocationOptions(CListMapView view) {
        // A new option object on each call replaces the client's earlier options.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        view.locationClient.setLocOption(option);
    }

    public static MyLocationOverlay getMyLocationOverlay(CListMapView view) {
        return view.myLocationOverlay;
    }

    public static ImageButton getLocateButton(CListMapView view) {
        return view.locateButton;
    }

    public static Handler getHandler(CListMapView view) {
        return view.handler;
    }

    /** The last fix of the locator. */
    public static LocationData getLocationData(CListMapView view) {
        return view.locationData;
    }
}
