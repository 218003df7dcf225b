/*
 * Robolectric tests that start the `main` activity against a stub server and check what the home
 * screen and its first follow-up screens show. Each test gets a fresh server from TestServer.start
 * in setUp, which also resets the app's static state and points the "server.url" property at it;
 * tearDown stops whatever server the field holds. Work on other threads is awaited with
 * TestServer.waitFor, which idles the main looper every 10 ms until a condition holds or fails
 * after 10 seconds. Screens that `main` starts are followed by building a BaseActivity from the
 * intent taken with getNextStartedActivity.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.ContentShowView;
import stubserver.StubServer;
import unnamed.CaptionLayout;
import unnamed.RegPromptRunnable;
import unnamed.StartUpMonitorRunnable;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reassigned in serverDownShowsErrorAndRetryLoads, so tearDown stops the restarted server, not
     * the stopped one.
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

    /**
     * Saves a new user's login before the activity is built, so `main` starts with a saved login
     * string and the server's user count stays at one.
     */
    private main startWithLogin() throws Exception {
        TestServer.saveLogin(server.addUser("alice"));
        return Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void menuItemWithSeveralLinksOpensTheFirstWithCaptionsAndACaptionShowsItsLink() throws Exception {
        main home = TestServer.home(server.addUser("alice"));
        ListView menu = home.findViewById(R.id.menuList);
        menu.performItemClick(null, TestServer.menuIndex(home, "Two pages"), 0);
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call would
        // return a different intent or none.
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup bar = first.findViewById(R.id.captionBar);
        assertEquals(2, bar.getChildCount());
        assertEquals("Spring in the hills", ((CaptionLayout) bar.getChildAt(0)).textView.getText().toString());
        assertEquals("Our shop", ((CaptionLayout) bar.getChildAt(1)).textView.getText().toString());
        bar.getChildAt(1).performClick();
        TestServer.waitFor(() -> {
            View shown = first.contentLayout.getChildAt(0);
            // Stays null while the first child is not a ContentShowView or its web view has loaded
            // nothing, which keeps waitFor polling instead of throwing.
            ShadowWebView.LoadDataWithBaseURL page = shown instanceof ContentShowView ? Shadows.shadowOf(((ContentShowView) shown).webView).getLastLoadDataWithBaseURL() : null;
            return page != null && page.data.contains("Tea, cups");
        });
    }

    @Test
    public void autoRegistrationCreatesUserAndLoadsHome() throws Exception {
        // No login is saved here, so the assertions below expect the start to create exactly one
        // server user and store its key under "loginstr".
        main activity = Robolectric.buildActivity(main.class).setup().get();
        ListView list = activity.findViewById(R.id.menuList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, server.users.size());
        String saved = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        assertTrue(server.users.containsKey(saved));
    }

    @Test
    public void registrationPromptCancelEndsStart() throws Exception {
        main activity = startWithLogin();
        // Runs the prompt directly on `main`'s load-content runnable, cast to
        // StartUpMonitorRunnable, rather than waiting for the app to post it.
        new RegPromptRunnable((StartUpMonitorRunnable) main.getLoadContentRunnable(activity)).run();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the click queued on the main looper before checking that the activity is
        // finishing and the latch has reached zero.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(0, main.getLatch().getCount());
    }

    @Test
    public void savedLoginLoadsNativeListAndTapOpensItem() throws Exception {
        main activity = startWithLogin();
        ListView list = activity.findViewById(R.id.menuList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, server.users.size());
        // One list row per entry in the stub server's home "menu" array.
        assertEquals(server.home.getJSONArray("menu").length(), list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.menuGrid).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Shop cart", ((TextView) row.findViewById(0x7f0a0028)).getText().toString());
        list.performItemClick(row, 0, 0);
        // peek leaves the intent queued, so the get call on the next line still finds it.
        TestServer.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().hasExtra("ShopCartListInfo"));
    }

    @Test
    public void gridModeShowsCellsWithComment() throws Exception {
        // Changed on the server before the activity is built, so the first home load already
        // returns grid mode.
        server.home.put("displayMode", 1);
        main activity = startWithLogin();
        GridView grid = activity.findViewById(R.id.menuGrid);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, grid.getVisibility());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("A page of the site", ((TextView) cell.findViewById(R.id.ItemComment)).getText().toString());
    }

    @Test
    public void webModeShowsServerHtml() throws Exception {
        server.home.put("html", "<p>Welcome home</p>");
        main activity = startWithLogin();
        TestServer.waitFor(() -> activity.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.MainString2), ((TextView) activity.findViewById(R.id.Tv_TitleText)).getText().toString());
        assertEquals("<p>Welcome home</p>", Shadows.shadowOf(main.getWebView(activity)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void toolbarShowsCartCountAndOpensMyAccountAfterTheLoginCheck() throws Exception {
        StubServer.User user = server.addUser("bob");
        // Two empty cart entries give a count of 2, which the badge must show as "2".
        user.cart.put(new JSONObject()).put(new JSONObject());
        TestServer.saveLogin(user);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        GridView toolbar = activity.findViewById(R.id.toolbarGrid);
        // Waits on the static cart count, which TestServer.start resets to 0, so it can only reach
        // 2 through this start's load.
        TestServer.waitFor(() -> MyApplication.shopCartCount == 2);
        assertEquals(3, toolbar.getNumColumns());
        View cart = toolbar.getAdapter().getView(1, null, toolbar);
        assertEquals("2", ((TextView) cart.findViewById(R.id.badge)).getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.badge).getVisibility());
        // Setting the static flag directly drives both branches of the third toolbar cell: false
        // gives the login_required toast and a LoginActivity intent at once, true gives an intent
        // carrying PlusParams "1".
        MyApplication.loggedIn = false;
        toolbar.getAdapter().getView(2, null, toolbar).performClick();
        assertEquals(activity.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MyApplication.loggedIn = true;
        toolbar.getAdapter().getView(2, null, toolbar).performClick();
        // Unlike the logged-out branch, the intent is not asserted right away but awaited.
        TestServer.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("1", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("PlusParams"));
    }

    @Test
    public void startPageFollowsStartConfigThenGivesWay() throws Exception {
        main first = startWithLogin();
        // The first start runs until `main` reports its content loaded; only after that is the
        // saved content replaced.
        TestServer.waitFor(() -> main.isContentLoaded());
        // The saved home content's start config applies at the next start.
        first.getSharedPreferences("home", Context.MODE_PRIVATE).edit().putString("content",
                "{startConfig:{fullScreen:true,landscape:true,startMillis:0,startPage:'index.html'}}").commit();
        // The second activity must be fullscreen, without a title, in landscape, with the cordova
        // view on the asset path built from startPage.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("file:///android_asset/www/index.html", activity.cordovaView.getUrl());
        // After 2900 ms of looper time the page is still visible, and after 200 ms more (3100 ms
        // in all) it is gone, so it is hidden between those two points.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.cordovaView.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.cordovaView.getVisibility());
    }

    @Test
    public void serverDownShowsErrorAndRetryLoads() throws Exception {
        server.stop();
        int port;
        // Opening and closing a socket on port 0 yields a port that is free, so the app's requests
        // to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + port);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Started on the same port before the positive button is tapped, so the retry reaches it;
        // this new server has no users, so the count of one comes from the retried start.
        server = StubServer.start(port);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListView list = activity.findViewById(R.id.menuList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, server.users.size());
    }
}
