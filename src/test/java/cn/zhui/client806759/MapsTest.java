/*
 * Robolectric tests for the map screens: the Baidu map list, the Google map screen and the card
 * opened from a marker, all run against a stub server with a saved login. Screens are reached by
 * tapping the home-menu entry whose position is found in the server's menu JSON. Parts of the map
 * screen are reached through static accessors on CListMapView. Map service errors and location
 * fixes are injected through static fields on the map and location classes, and tearDown resets
 * those fields so they do not carry into the next test.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client806759.view.CListGMapView;
import cn.zhui.client806759.view.CListMapView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    private StubServer server;
    /**
     * Kept so lifecycle tests can pause, resume, recreate and destroy the screen that openMap
     * built.
     */
    private ActivityController<BaseActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.saveLogin(server.addUser("alice"));
    }

    @After
    public void tearDown() {
        server.stop();
        // These stub fields are static, so each one is reset here or its value would reach the
        // next test.
        BMapManager.networkError = 0;
        BMapManager.permissionError = 0;
        LocationClient.fix = null;
        com.google.android.gms.location.LocationClient.lastLocation = null;
    }

    /** Taps the home menu's entry of that title and returns the screen it starts. */
    private Intent openFromHome(String title) throws Exception {
        // A new home screen is built on every call, using the login saved in setUp.
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView list = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        JSONArray menu = server.home.getJSONArray("menu");
        int index = 0;
        // The menu JSON is taken to be in adapter order; if no entry has the title, the loop runs
        // past the array and getJSONObject throws JSONException.
        while (!menu.getJSONObject(index).getString("title").equals(title)) {
            index++;
        }
        list.performItemClick(list.getAdapter().getView(index, null, list), index, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    private CListMapView openMap() throws Exception {
        controller = Robolectric.buildActivity(BaseActivity.class, openFromHome("Shops on the map")).setup();
        CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
        // The overlay exists only once the places have loaded, so the test waits for it.
        TestServer.waitFor(() -> CListMapView.getOverlay(view) != null);
        return view;
    }

    private static GeoPoint point(double lat, double lng) {
        // GeoPoint takes integer microdegrees: each coordinate is multiplied by one million and
        // truncated by the cast, so 31.2304 becomes about 31,230,400.
        return new GeoPoint((int) (1000000.0D * lat), (int) (1000000.0D * lng));
    }

    @Test
    public void mapListCentresOnFirstPlaceWithMarkerForEachPlaceWithCoordinates() throws Exception {
        CListMapView view = openMap();
        MapView map = CListMapView.getMapView();
        // The first place sets the map centre, at zoom 14 with built-in zoom controls turned on.
        assertEquals(point(31.2304, 121.4737), map.getMapCenter());
        assertEquals(14, map.getZoomLevel(), 0);
        assertTrue(map.isBuiltInZoomControls());
        // Four places, one of them without coordinates.
        assertEquals(3, CListMapView.getOverlay(view).size());
        // The marker overlay is attached to the map, and the bubble stays hidden until a marker is
        // tapped.
        assertTrue(map.getOverlays().contains(CListMapView.getOverlay(view)));
        assertEquals(View.GONE, CListMapView.getBubble().getVisibility());
        // A list whose first place has no coordinates: centred on the first that has them.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Before this activity is built, its action parameter is switched to the stalls map, so
        // the second screen loads that list instead.
        Intent stalls = openFromHome("Shops on the map");
        ((unnamed.ActionItem) stalls.getSerializableExtra("ActionItem")).actionParam = "&MapID=stalls";
        CListMapView second = (CListMapView) Robolectric.buildActivity(BaseActivity.class, stalls).setup().get().contentLayout.getChildAt(0);
        TestServer.waitFor(() -> CListMapView.getOverlay(second) != null);
        assertEquals(point(31.2400, 121.4800), CListMapView.getMapView().getMapCenter());
    }

    /** Taps Harbour Books (after the place without coordinates) twice: its card opens. */
    private Intent openCard(CListMapView view) {
        ItemizedOverlay markers = CListMapView.getOverlay(view);
        markers.onTap(point(31.2200, 121.4900), CListMapView.getMapView());
        markers.onTap(point(31.2200, 121.4900), CListMapView.getMapView());
        return shadowOf(CListMapView.getActivity(view)).getNextStartedActivity();
    }

    @Test
    public void tapShowsBubbleTapElsewhereHidesItSecondTapOpensCard() throws Exception {
        CListMapView view = openMap();
        ItemizedOverlay markers = CListMapView.getOverlay(view);
        MapView map = CListMapView.getMapView();
        // A tap on a marker's point shows the bubble with the place's title, anchored to that
        // point through its layout params; a tap where no marker sits hides the bubble again.
        markers.onTap(point(31.2400, 121.4800), map);
        TextView bubble = (TextView) CListMapView.getBubble();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("North Gate Bakery", bubble.getText().toString());
        assertEquals(point(31.2400, 121.4800), ((MapView.LayoutParams) bubble.getLayoutParams()).point);
        markers.onTap(point(30.0, 120.0), map);
        assertEquals(View.GONE, bubble.getVisibility());
        Intent card = openCard(view);
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Harbour Books", ((unnamed.MapItem) card.getSerializableExtra("mapitem")).title);
    }

    @Test
    public void locateFollowsTheFixAndTurnsOff() throws Exception {
        CListMapView view = openMap();
        // The stub location client returns this static fix once started; after the click and a
        // looper pass, the location overlay, the map centre and the compass all follow the fix.
        LocationClient.fix = new BDLocation(31.2500, 121.5000, 30f, 90f);
        CListMapView.getLocateButton(view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(CListMapView.getLocationClient(view).isStarted());
        assertEquals(31.25, CListMapView.getMyLocationOverlay(view).getMyLocation().latitude, 1e-9);
        assertEquals(point(31.25, 121.5), CListMapView.getMapView().getMapCenter());
        assertTrue(CListMapView.getMyLocationOverlay(view).isCompassEnable());
        // The button's state is read from the drawable resource its background was created from.
        assertEquals(R.drawable.maps_locate_on, shadowOf(CListMapView.getLocateButton(view).getBackground()).getCreatedFromResId());
        // A second click stops the client, turns off the compass and switches the button back to
        // the off drawable.
        CListMapView.getLocateButton(view).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(CListMapView.getLocationClient(view).isStarted());
        assertFalse(CListMapView.getMyLocationOverlay(view).isCompassEnable());
        assertEquals(R.drawable.maps_locate_off, shadowOf(CListMapView.getLocateButton(view).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mapServiceErrorsShowLongToast() throws Exception {
        // Non-zero static error codes make the stub map manager report a network error and a
        // permission error when the map starts; two toasts follow, the latest being the long
        // network error message, and the application's permission flag stays false.
        BMapManager.networkError = 2;
        BMapManager.permissionError = 300;
        openMap();
        String message = RuntimeEnvironment.getApplication().getString(R.string.networkError);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertFalse(MyApplication.instance.permissionGranted);
    }

    @Test
    public void leavingReturningRotatingAndClosingDriveTheMap() throws Exception {
        CListMapView view = openMap();
        MapView map = CListMapView.getMapView();
        assertTrue(map.isResumed());
        // The map view follows the activity's lifecycle, so pause and resume switch its resumed
        // state.
        controller.pause();
        assertFalse(map.isResumed());
        controller.resume();
        assertTrue(map.isResumed());
        LocationClient.fix = new BDLocation(31.2500, 121.5000, 30f, 90f);
        CListMapView.getLocateButton(view).performClick();
        ShadowLooper.idleMainLooper();
        // Rotated while the new screen's list is still on its way: the map comes back where it was.
        synchronized (server) {
            // Recreating the activity destroys the old map and stops its location client; the
            // centre checked is the located fix, not the first place, so it is carried over from
            // the screen that was rotated.
            controller.recreate();
            assertTrue(map.isDestroyed());
            assertFalse(CListMapView.getLocationClient(view).isStarted());
            assertEquals(point(31.25, 121.5), CListMapView.getMapView().getMapCenter());
        }
        // After recreation getMapView returns the new screen's map, which is resumed and is
        // destroyed along with the activity.
        MapView rotated = CListMapView.getMapView();
        assertTrue(rotated.isResumed());
        controller.pause().stop().destroy();
        assertTrue(rotated.isDestroyed());
    }

    @Test
    public void googleMapLocateTogglesLayerOpensSettingsOrMovesToLastFix() throws Exception {
        CListGMapView activity = Robolectric.buildActivity(CListGMapView.class, openFromHome("Google map")).setup().get();
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both location providers off, the first click turns on the my-location layer and the
        // compass and also opens the location source settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        GoogleMap map = CListGMapView.getMap(activity);
        CListGMapView.getLocateButton(activity).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.isMyLocationEnabled());
        assertTrue(map.getUiSettings().isCompassEnabled());
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // A second click turns the layer off and sets the button back to the off drawable.
        CListGMapView.getLocateButton(activity).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(map.isMyLocationEnabled());
        assertEquals(R.drawable.maps_locate_off, shadowOf(CListGMapView.getLocateButton(activity).getBackground()).getCreatedFromResId());
        // With GPS on and a last fix available, a third click moves the camera to that fix at zoom
        // 14.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2500);
        fix.setLongitude(121.5000);
        com.google.android.gms.location.LocationClient.lastLocation = fix;
        CListGMapView.getLocateButton(activity).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(31.25, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(14f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void mapCardShowsThePlaceAndCallBoxDials() throws Exception {
        Intent card = openCard(openMap());
        MapCardActivity activity = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
        ShadowLooper.idleMainLooper();
        // The place's title appears both in the card and in the window's title bar, together with
        // the subtitle, description, phone number and icon.
        assertEquals("Harbour Books", MapCardActivity.getTitleView(activity).getText().toString());
        assertEquals("Bookshop", MapCardActivity.getSubtitleView(activity).getText().toString());
        assertEquals("New and second-hand books.", MapCardActivity.getDescriptionView(activity).getText().toString());
        assertEquals("021-5550104", MapCardActivity.getPhoneView(activity).getText().toString());
        assertEquals("Harbour Books", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertNotNull(MapCardActivity.getIconView(activity).getDrawable());
        // Tapping the call box opens the dialer, not a direct call, with a tel: URI built from the
        // phone text.
        MapCardActivity.getCallBox(activity).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-5550104", dial.getDataString());
    }
}
