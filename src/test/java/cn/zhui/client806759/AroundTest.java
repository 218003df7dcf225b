/*
 * Robolectric tests that drive the nearby-shops feature against a stub HTTP server, started fresh
 * for each test and stopped after it. The helpers find the "Nearby shops" entry in the server's
 * home JSON and launch it from a throwaway Activity. They then build the BaseActivity the app
 * asked to start and take the shop list view or the detail view out of its content layout. The
 * tests check the list rows, paging, the area filter and search, the detail fields, dialing, and
 * the detail web view's callbacks. Several stop the server partway through to check how failures
 * are reported.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.WeShopAroundDetailView;
import cn.zhui.client806759.view.WeShopAroundView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class AroundTest {
    /**
     * There is one server per test; launch reads its home JSON, and url() gives the base that the
     * expected web addresses are built from.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the home menu's "Nearby shops" item from a screen. */
    private void launch() throws Exception {
        // Advances the main looper by a second and runs what falls due. tapShopShowsDetail and
        // detailWebPage do the same before they launch another action, and tests call launch
        // several times in a row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Linear search of the menu array by title. If nothing matches, getJSONObject throws once
        // n runs past the end, so the test fails instead of looping forever.
        int n = 0;
        while (!server.home.getJSONArray("menu").getJSONObject(n).getString("title").equals("Nearby shops")) {
            n++;
        }
        // The host is a fresh, fully set-up plain Activity; next() then reads the intent it
        // started from the application's shadow.
        ActionLauncher.launch(Robolectric.buildActivity(Activity.class).setup().get(), new ActionItem(server.home.getJSONArray("menu").getJSONObject(n)), null);
    }

    /** The screen that the app starts next, once it has. */
    private static BaseActivity next() throws Exception {
        // Polls until a started intent is queued, so it also waits for launches that happen only
        // after a server round trip. peek leaves the intent in the queue for the following line.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so each call uses up one launch. The intent
        // is used to build and set up a BaseActivity.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private WeShopAroundView shops() throws Exception {
        launch();
        // The shop list is the first child of the screen's content layout; the cast fails if the
        // launch showed anything else.
        return (WeShopAroundView) next().contentLayout.getChildAt(0);
    }

    /** Taps the shop at position and shows its detail. */
    private static WeShopAroundDetailView tap(WeShopAroundView view, int position) throws Exception {
        ListView list = WeShopAroundView.getShopList(view);
        // Builds the row view from the adapter and passes the position as both the position and
        // the id of the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        WeShopAroundDetailView detail = (WeShopAroundDetailView) next().contentLayout.getChildAt(0);
        // Runs work still queued on the main looper once the detail screen exists, before callers
        // read its fields.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    private static String row(WeShopAroundView view, int position, int id) {
        ListView list = WeShopAroundView.getShopList(view);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static int count(WeShopAroundView view) {
        ListView list = WeShopAroundView.getShopList(view);
        // Counts zero while no adapter is set, so waitFor conditions can poll this before the
        // first page has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void nearbyShopsPageByPage() throws Exception {
        WeShopAroundView view = shops();
        assertEquals(10, count(view));
        assertEquals("Tea House Lin", row(view, 0, R.id.tv_shop_name));
        // Row 0 shows its distance in metres, while row 8 (below) shows kilometres with one
        // decimal, "4.0 km".
        assertEquals("73 m", row(view, 0, R.id.tv_nearby_distance));
        assertEquals("营业时间: 8:00-22:00", row(view, 0, R.id.tv_opentime));
        assertEquals("折", row(view, 0, R.id.tv_discount_sign));
        // A shop without opening hours keeps the same prefix, followed by a placeholder.
        assertEquals("营业时间: 暂无", row(view, 2, R.id.tv_opentime));
        assertEquals("4.0 km", row(view, 8, R.id.tv_nearby_distance));
        ListView list = WeShopAroundView.getShopList(view);
        // a row of a shop without discount, used again for one with
        View plain = list.getAdapter().getView(2, null, list);
        // Row 2's view is passed back as convertView for row 0. This checks that a recycled row
        // turns the discount sign visible again instead of keeping row 2's state.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, plain, list).findViewById(R.id.tv_discount_sign).getVisibility());
        // Reads the list's private scroll listener by reflection and reports first visible row 5,
        // with 5 rows visible out of 10. Since 5 + 5 = 10, the end of the list has been reached,
        // which is what makes the view ask for the next page.
        ReflectionHelpers.<android.widget.AbsListView.OnScrollListener>getField(list, "mOnScrollListener").onScroll(list, 5, 5, 10);
        // The list's shops change on the UI thread only, as it is told of them.
        Thread.sleep(500);
        // The ListView's own count must match its adapter's; the two differ if the adapter changes
        // without the list being told.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        // The second page adds three shops: 10 + 3 = 13.
        TestServer.waitFor(() -> count(view) == 13);
        assertEquals("Ferry Kiosk", row(view, 12, R.id.tv_shop_name));

        // With the server down, a new launch ends in the network-error toast.
        server.stop();
        launch();
        TestServer.waitFor(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.network_error)));
        ShadowToast.reset();
        // With no active network, the launch reports the local-network error instead, and no
        // screen is started.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        TestServer.waitFor(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.local_network_error)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void pickAreaThenSearch() throws Exception {
        WeShopAroundView view = shops();
        TextView label = WeShopAroundView.getAreaLabel(view);
        assertEquals("All areas", label.getText().toString());
        label.performClick();
        assertTrue(WeShopAroundView.getAreaPopup().isShowing());
        ListView areas = (ListView) WeShopAroundView.getAreaPopup().getContentView();
        // Picks the area at position 3.
        areas.performItemClick(areas.getAdapter().getView(3, null, areas), 3, 3);
        // told at once of the emptied list
        assertEquals(0, WeShopAroundView.getShopList(view).getCount());
        assertFalse(WeShopAroundView.getAreaPopup().isShowing());
        assertEquals("Harbour", label.getText().toString());
        // The reload filtered by area brings back five shops.
        TestServer.waitFor(() -> count(view) == 5);
        assertEquals("Harbour Fish Grill", row(view, 0, R.id.tv_shop_name));

        TextView search = WeShopAroundView.getSearchInput(view);
        search.setText("tea");
        // The search runs on the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> count(view) == 1);
        assertEquals("Lighthouse Tea Room", row(view, 0, R.id.tv_shop_name));
        // Clearing the text alone, with no search action, brings back the area's five shops.
        search.setText("");
        TestServer.waitFor(() -> count(view) == 5);

        // With the server stopped, a failed search shows as an alert dialog message, and the view
        // must leave its loading state.
        server.stop();
        search.setText("tea");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String error = RuntimeEnvironment.getApplication().getString(R.string.network_error);
        TestServer.waitFor(() -> error.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(WeShopAroundView.isLoading(view));
    }

    @Test
    public void tapShopShowsDetail() throws Exception {
        WeShopAroundView view = shops();
        WeShopAroundDetailView detail = tap(view, 0);
        assertEquals("Tea House Lin", WeShopAroundDetailView.getNameText(detail).getText().toString());
        assertEquals("营业时间: 8:00-22:00", WeShopAroundDetailView.getHoursText(detail).getText().toString());
        assertEquals("3 Well Lane", WeShopAroundDetailView.getAddressText(detail).getText().toString());
        assertEquals("Green tea from the hills, and cakes.", WeShopAroundDetailView.getDescriptionText(detail).getText().toString());
        assertEquals("0571-8801001", WeShopAroundDetailView.getPhoneText(detail).getText().toString());
        assertEquals("Free wifi", WeShopAroundDetailView.getExtraInfoText(detail).getText().toString());
        assertEquals("折", WeShopAroundDetailView.getDiscountLabel(detail).getText().toString());
        // The detail's web view loads the server's shop page, with the shop's id passed as locId.
        assertEquals(server.url() + "/pages/around-shop.html?locId=1", shadowOf(WeShopAroundDetailView.getWebView(detail)).getLastLoadedUrl());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionItem gone = new ActionItem();
        gone.actionType = 281;
        gone.id = "99";
        // Launches a hand-built item of type 281 with id 99 from the list's activity. The test
        // expects this to end in the network-error toast.
        ActionLauncher.launch(WeShopAroundView.getActivity(view), gone, null);
        TestServer.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tapPhoneDials() throws Exception {
        WeShopAroundView view = shops();
        WeShopAroundDetailView detail = tap(view, 0);
        WeShopAroundDetailView.getPhoneText(detail).performClick();
        // Clicking the phone text starts ACTION_DIAL with the number as a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-8801001", dial.getDataString());

        // A shop without a phone shows placeholder text, and clicking it starts nothing.
        WeShopAroundDetailView noPhone = tap(view, 2);
        assertEquals("No phone", WeShopAroundDetailView.getPhoneText(noPhone).getText().toString());
        WeShopAroundDetailView.getPhoneText(noPhone).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void detailWebPage() throws Exception {
        WeShopAroundDetailView detail = tap(shops(), 0);
        WebView web = WeShopAroundDetailView.getWebView(detail);
        ShadowWebView page = shadowOf(web);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "app://action?actionType=281&id=2"));
        assertEquals("Book Corner", WeShopAroundDetailView.getNameText((WeShopAroundDetailView) next().contentLayout.getChildAt(0)).getText().toString());
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/pages/around-shop.html"));

        // The JsResult gets a no-op listener; the alert's text must come back as a dialog message.
        page.getWebChromeClient().onJsAlert(web, "", "Thank you for visiting", new JsResult(r -> { }));
        assertEquals("Thank you for visiting", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A download first asks the user. The positive button then starts an activity whose data
        // is the download URL.
        page.getDownloadListener().onDownloadStart(server.url() + "/media/clip.wav", "", "", "audio/wav", 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_prompt), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(server.url() + "/media/clip.wav", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Reports error code -2 with its description; the toast is a fixed prefix followed by that
        // description.
        page.getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", server.url());
        ShadowLooper.idleMainLooper();
        assertEquals("Loading failed: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
    }
}
