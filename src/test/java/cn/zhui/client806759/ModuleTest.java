/*
 * Robolectric tests cover module pages and their related screens against a fresh stub server:
 * native and HTML module pages, the home screen in module mode, gallery cells, reload and failure
 * dialogs, HTML links and downloads, the slide-in menu bar and the full-screen HTML mode. home
 * saves alice's login, resets main's static content-loaded flag, builds the home activity and
 * waits for the flag to be set again. nextScreen launches a menu item through ActionLauncher
 * instead of the list, and next takes the resulting intent off the started-activity queue. Tests
 * change the server's module pages through ModuleRoutes.pages, or stop the server, to drive the
 * failure paths.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.BaseMenuBar;
import cn.zhui.client806759.view.ModulePageView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class ModuleTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private main home() throws Exception {
        TestServer.saveLogin(server.addUser("alice"));
        // The flag is static, so it must be cleared before the build; otherwise the wait could
        // pass on a load left over from an earlier activity.
        main.setContentLoaded(false);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(main::isContentLoaded);
        return activity;
    }

    private static Intent next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is consumed
        // once and a later call waits for a new start.
        TestServer.waitFor(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private static BaseActivity screen(Activity from) throws Exception {
        return Robolectric.buildActivity(BaseActivity.class, next(from)).setup().get();
    }

    /** The intent of the screen that the home menu's item opens. */
    private static Intent nextScreen(main home, String title) throws Exception {
        // Runs the main-looper tasks due within a second before launching, so pending work from
        // the previous step cannot get in the way of the new start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionLauncher.launch(home, menuItem(home, title), null);
        return next(home);
    }

    private static ActionItem menuItem(main activity, String title) {
        // The first item with a matching title wins, and a missing title becomes the failure
        // message.
        for (ActionItem item : main.getContent(activity).menuItems) {
            if (item.title.equals(title)) {
                return item;
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Depth-first, this collects the text of each TextView that is itself VISIBLE; ancestors'
     * visibility is not checked, so text inside a hidden parent still counts.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static ModulePageView page(BaseActivity activity) {
        // Assumes the page view is the first child of the activity's content layout.
        return (ModulePageView) activity.contentLayout.getChildAt(0);
    }

    @Test
    public void modulePageItemShowsModulesHtmlOrTheFailure() throws Exception {
        main home = home();
        ListView list = home.findViewById(R.id.menuList);
        int index = main.getContent(home).menuItems.indexOf(menuItem(home, "News"));
        list.performItemClick(list.getAdapter().getView(index, null, list), index, 0);
        // A dialog is showing as soon as the item is tapped, before the screen it starts has been
        // built.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        BaseActivity news = screen(home);
        ModulePageView view = page(news);
        // A native module page keeps its web view hidden, and the wait below ends once the page's
        // background has become a loaded bitmap.
        assertEquals(View.GONE, ModulePageView.getWebView(view).getVisibility());
        ModulePageView shown0 = view;
        TestServer.waitFor(() -> ModulePageView.getContentLayout(shown0).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        List<String> shown = texts(view, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Today (1 visits)"));
        assertTrue(shown.contains("Summer sale"));
        // Of the two gallery captions only "Door" is visible, so texts leaves out "Shop front".
        assertTrue(!shown.contains("Shop front") && shown.contains("Door"));
        BaseActivity about = Robolectric.buildActivity(BaseActivity.class, nextScreen(home, "About us")).setup().get();
        view = page(about);
        assertEquals(View.VISIBLE, ModulePageView.getWebView(view).getVisibility());
        // An HTML module page shows the web view, whose HTML is loaded with the server's URL as
        // its base, so relative links resolve against the server.
        assertEquals(server.url(), Shadows.shadowOf(ModulePageView.getWebView(view)).getLastLoadDataWithBaseURL().baseUrl);
        ActionItem gone = menuItem(home, "News");
        // Pointing the item at a page the server does not have produces a toast instead of a new
        // screen.
        gone.target = "gone";
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionLauncher.launch(home, gone, null);
        TestServer.waitFor(() -> "This page is no longer there".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped the same item fails with the app's network-error string.
        server.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActionLauncher.launch(home, menuItem(home, "News"), null);
        TestServer.waitFor(() -> home.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeInModuleModeShowsItsPageFooterAndReload() throws Exception {
        // Setting moduleId on the server's home data switches the home screen into module mode,
        // showing the module layout, footer bar and reload button.
        server.home.put("moduleId", "home");
        main home = home();
        ViewGroup modules = (ViewGroup) main.getModuleLayout(home);
        assertEquals(View.VISIBLE, modules.getVisibility());
        assertEquals(0xFFEEEEEE, ((ColorDrawable) modules.getBackground()).getColor());
        List<String> shown = texts(modules, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Start here") && shown.contains("About us"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.Linearlayout_FooterBar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ReloadButton).getVisibility());
        // The home page's first module gets a new title on the server; the reload must fetch it
        // again for "Start again" to show.
        stubserver.ModuleRoutes.pages(server).getJSONObject("home").getJSONArray("modules").getJSONObject(0).put("title", "Start again");
        // Cleared before the click, so the wait below only passes after the reload itself.
        main.setContentLoaded(false);
        home.findViewById(R.id.ReloadButton).performClick();
        TestServer.waitFor(main::isContentLoaded);
        assertTrue(texts(modules, new ArrayList<String>()).contains("Start again"));
    }

    @Test
    public void tappedModuleItemOpensItsLinkAndHighlightsWhilePressed() throws Exception {
        server.home.put("moduleId", "home");
        main home = home();
        // Child 1 of the module layout is taken as a row of cells, and its first cell links to
        // News.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.getModuleLayout(home)).getChildAt(1);
        View cell = row.getChildAt(0);
        int back = ((ColorDrawable) cell.getBackground()).getColor();
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Pressing the cell switches its background to the listitem_click color, and lifting
        // restores the earlier color and opens the link.
        assertEquals(home.getResources().getColor(R.color.listitem_click), ((ColorDrawable) cell.getBackground()).getColor());
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(back, ((ColorDrawable) cell.getBackground()).getColor());
        BaseActivity news = screen(home);
        assertEquals("News", news.actionItem.title);
        assertTrue(texts(page(news), new ArrayList<String>()).contains("Today (1 visits)"));
    }

    @Test
    public void toolbarHomeOpensTheHomeModulePage() throws Exception {
        main home = home();
        android.widget.GridView toolbar = home.findViewById(R.id.toolbarGrid);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first toolbar cell opens the home module page, recognised by its "Start here" text.
        toolbar.getAdapter().getView(0, null, toolbar).performClick();
        assertTrue(texts(page(screen(home)), new ArrayList<String>()).contains("Start here"));
    }

    @Test
    public void tappedGalleryCellOpensItsImageDialog() throws Exception {
        main home = home();
        BaseActivity news = Robolectric.buildActivity(BaseActivity.class, nextScreen(home, "News")).setup().get();
        ArrayList<View> found = new ArrayList<View>();
        page(news).findViewsWithText(found, "Door", View.FIND_VIEWS_WITH_TEXT);
        // The caption's parent is the gallery cell that takes the touch.
        View cell = (View) found.get(0).getParent();
        touch(cell, MotionEvent.ACTION_DOWN, 1);
        touch(cell, MotionEvent.ACTION_UP, 1);
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), opened.getComponent().getClassName());
        // The dialog screen is told which gallery image to show through the SourceID extra, here
        // the Door cell's "g2".
        assertEquals("g2", opened.getStringExtra("SourceID"));
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, opened).setup().get();
        TestServer.waitFor(() -> texts(dialog.getWindow().getDecorView(), new ArrayList<String>()).contains("Door"));
    }

    @Test
    public void reloadShowsNewStateOrServerActionsOrRetryExit() throws Exception {
        main home = home();
        org.robolectric.android.controller.ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, nextScreen(home, "News"));
        BaseActivity news = controller.setup().get();
        // Each restart cycle reloads the page, and the visit count in its text rises from one
        // reload to the next.
        controller.pause().stop().restart().start().resume();
        TestServer.waitFor(() -> texts(page(news), new ArrayList<String>()).contains("Today (2 visits)"));
        // The news page is removed from the server and kept, so the reload fails and it can be put
        // back before the retry.
        org.json.JSONObject removed = (org.json.JSONObject) stubserver.ModuleRoutes.pages(server).remove("news");
        controller.pause().stop().restart().start().resume();
        TestServer.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This page is no longer there", Shadows.shadowOf(failed).getTitle().toString());
        // The failure dialog lists a server-given action first and the retry entry second.
        assertEquals("Back to the news", failed.getListView().getAdapter().getItem(0));
        assertEquals(news.getString(R.string.retry), failed.getListView().getAdapter().getItem(1));
        stubserver.ModuleRoutes.pages(server).put("news", removed);
        // Clicking the retry entry after the page is restored loads it again, and the count has
        // reached 4 visits.
        Shadows.shadowOf(failed).clickOnItem(1);
        TestServer.waitFor(() -> texts(page(news), new ArrayList<String>()).contains("Today (4 visits)"));
        server.stop();
        controller.pause().stop().restart().start().resume();
        // The wait skips the earlier failure dialog and any progress dialog, so it stops at the
        // network-error dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != failed && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(news.getString(R.string.retry), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button finishes the screen instead of retrying.
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(news.isFinishing());
    }

    @Test
    public void htmlModuleLinksGoToAppsOrScreensAndDownloadsAsk() throws Exception {
        main home = home();
        BaseActivity about = Robolectric.buildActivity(BaseActivity.class, nextScreen(home, "About us")).setup().get();
        WebView web = ModulePageView.getWebView(page(about));
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // A tel: link is handed to another app as an intent, and returning true keeps the web view
        // from loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:12345"));
        assertEquals("tel:12345", Shadows.shadowOf(about).getNextStartedActivity().getDataString());
        // A plain server URL returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/img/icon.png"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(client.shouldOverrideUrlLoading(web, "app://action?actionType=700&target=news&title=News"));
        assertEquals("News", screen(about).actionItem.title);
        // A download first asks through a dialog, and confirming it starts an intent for the file
        // URL from the app's current activity.
        Shadows.shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/img/icon.png", "", "", "image/png", 10);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(about.getString(0x7f0700bd), Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(server.url() + "/img/icon.png", Shadows.shadowOf(MyApplication.currentActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuBarSlidesInAndOutAndItsEntriesAct() throws Exception {
        main home = home();
        BaseActivity news = Robolectric.buildActivity(BaseActivity.class, nextScreen(home, "News")).setup().get();
        BaseMenuBar bar = (BaseMenuBar) page(news).getChildAt(2);
        ListView menu = bar.getList();
        // Child 1 of the menu bar toggles the list; the looper then runs the slide-in.
        bar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, menu.getVisibility());
        View shop = menu.getAdapter().getView(4, null, menu);
        assertEquals(0x7f02007e, Shadows.shadowOf(shop.findViewById(R.id.menubar_item_icon).getBackground()).getCreatedFromResId());
        ImageView weather = menu.getAdapter().getView(5, null, menu).findViewById(R.id.menubar_item_icon);
        // Entry 5's icon arrives asynchronously, unlike entry 4's, which comes from a resource.
        TestServer.waitFor(() -> weather.getDrawable() != null);
        ScrollView content = ModulePageView.getContentLayout(page(news));
        content.scrollTo(0, 200);
        List<Integer> scrolled = new ArrayList<>();
        // The listener is attached after the scroll to 200, so it records only the steps taken
        // back to the top.
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> scrolled.add(y));
        menu.getAdapter().getView(1, null, menu).performClick();
        TestServer.waitFor(() -> texts(page(news), new ArrayList<String>()).contains("Today (2 visits)"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The page slides back to its top a step at a time.
        assertEquals(190, (int) scrolled.get(0));
        assertEquals(0, content.getScrollY());
        assertEquals(View.GONE, menu.getVisibility());
        // Entry 3 opens the local settings screen; entry 0 returns to the home activity with
        // CLEAR_TOP set.
        menu.getAdapter().getView(3, null, menu).performClick();
        assertEquals("cn.zhui.client806759.LocalSettingsActivity", Shadows.shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent main = Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(main.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static void touch(View view, int action, int y) {
        // All events share time 0 and x = 10, so only the action and y differ.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void htmlModeShowsPageHandlesPanelAndIcon() throws Exception {
        main home = home();
        HtmlModeActivity app = Robolectric.buildActivity(HtmlModeActivity.class, nextScreen(home, "App page")).setup().get();
        TestServer.waitFor(() -> app.webView != null);
        // HTML mode loads the bundled index page and exposes the app's JavascriptInterface to its
        // scripts under the name zhuievent.
        assertEquals("file:///android_asset/www/index.html", Shadows.shadowOf(app.webView).getLastLoadedUrl());
        assertTrue(Shadows.shadowOf(app.webView).getJavascriptInterface("zhuievent") instanceof JavascriptInterface);
        View back = app.findViewById(R.id.html_exit_prompt);
        View handle = app.findViewById(R.id.html_drag);
        int top = handle.getTop();
        // Dragging the back prompt from y 300 to 240 moves the handle up by the same 60 pixels, so
        // both end at the same top.
        touch(back, MotionEvent.ACTION_DOWN, 300);
        touch(back, MotionEvent.ACTION_MOVE, 240);
        touch(back, MotionEvent.ACTION_UP, 240);
        assertEquals(top - 60, handle.getTop());
        assertEquals(back.getTop(), handle.getTop());
        // A tap without a move brings up an exit dialog, and its negative button keeps the
        // activity open.
        touch(back, MotionEvent.ACTION_DOWN, 240);
        touch(back, MotionEvent.ACTION_UP, 240);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app.isFinishing());
        // Dragging the handle down hides the control panel; tapping it without a move shows the
        // panel and hides the back prompt.
        touch(handle, MotionEvent.ACTION_DOWN, 240);
        touch(handle, MotionEvent.ACTION_MOVE, 300);
        touch(handle, MotionEvent.ACTION_UP, 300);
        assertEquals(View.GONE, app.findViewById(R.id.html_control_panel).getVisibility());
        touch(handle, MotionEvent.ACTION_DOWN, 240);
        touch(handle, MotionEvent.ACTION_UP, 240);
        assertEquals(View.VISIBLE, app.findViewById(R.id.html_control_panel).getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        // Touching the web view hides the panel and leaves the handle visible.
        touch(app.webView, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.GONE, app.findViewById(R.id.html_control_panel).getVisibility());
        assertEquals(View.VISIBLE, handle.getVisibility());
        ImageView icon = app.findViewById(R.id.html_icon);
        TestServer.waitFor(() -> icon.getDrawable() != null);
        // The downloaded icon is also saved to a private file whose name starts with
        // ZHUI_ICONCACHE_.
        assertTrue(app.fileList()[0].startsWith("ZHUI_ICONCACHE_"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Tapping the icon hides the tip and opens the News screen.
        icon.performClick();
        assertEquals(View.GONE, app.findViewById(R.id.html_tip).getVisibility());
        assertEquals("News", screen(app).actionItem.title);
    }
}
