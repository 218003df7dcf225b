/*
 * Robolectric tests for the article screen, each run against a fresh stub server. open() builds an
 * action item from the third home-menu entry, can point it at another content id, launches it from
 * a throwaway Activity and sets up the BaseActivity it starts. Tests then wait for the HTML the
 * screen hands to its web view through loadDataWithBaseURL, or for an alert dialog other than the
 * loading dialog. The tests cover the first load, the failure dialog and retry, the history
 * buttons and the draggable tool button, sharing, the options menu, and the web view's link, file,
 * alert and download callbacks.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.ContentShowView;
import stubserver.ArticleRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * failureOffersServerActionsAndRetry stops this server and assigns a new one, so tearDown
     * always has a server of its own to stop.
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

    /** Opens the home menu's article item (with another content id if given) and waits for its page. */
    private BaseActivity open(String contentId) throws Exception {
        // Index 2 of the home menu is the article entry in every test; contentId is replaced by
        // the argument.
        ActionItem item = new ActionItem(server.home.getJSONArray("menu").getJSONObject(2));
        item.contentId = contentId;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionLauncher.launch(host, item, null);
        // Reads the intent from the host's shadow and sets up the article screen at once, without
        // waiting for any load.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String html(BaseActivity activity) {
        // The data of the last loadDataWithBaseURL call, which is the HTML the screen built
        // itself, not a page fetched by the web view.
        return shadowOf(activity.contentShowView.webView).getLastLoadDataWithBaseURL().data;
    }

    private static void waitForHtml(BaseActivity activity, String text) throws Exception {
        // Checks for null first, because nothing has been loaded until the first response arrives.
        TestServer.waitFor(() -> shadowOf(activity.contentShowView.webView).getLastLoadDataWithBaseURL() != null && html(activity).contains(text));
    }

    private static AlertDialog waitForDialog() throws Exception {
        // The LoadingDialog test keeps the progress dialog from matching; isShowing skips dialogs
        // already closed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void idleLaunchGuard() {
        // Tests call this before the clicks and links that launch action items.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void homeMenuOpensArticleWithTitle() throws Exception {
        TestServer.saveLogin(server.addUser("alice"));
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView list = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Tapping the third menu row starts the article screen.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The newest dialog right after setup is the progress dialog, and it must close once the
        // article is shown.
        assertTrue(progress instanceof LoadingDialog);
        // The read count starts at 1. The first page's text appears and page two's does not.
        waitForHtml(activity, "Read 1 times");
        assertTrue(html(activity).contains("The first walk of the year.") && !html(activity).contains("Page two"));
        // The content width is capped at the activity's screen width in pixels.
        assertTrue(html(activity).contains("max-width:" + activity.screenWidth + "px"));
        assertEquals("Spring in the hills", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        TestServer.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void failureOffersServerActionsAndRetry() throws Exception {
        BaseActivity activity = open("2");
        // Article 2 is locked on the server. The failure dialog is titled with the server's
        // message and lists the server's action items, with a retry item after them.
        AlertDialog dialog = waitForDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("This article is not published yet", shadow.getTitle().toString());
        assertEquals("Spring in the hills", shadow.getItems()[0].toString());
        assertEquals(activity.getString(R.string.retry), shadow.getItems()[1].toString());
        idleLaunchGuard();
        // Item 0 launches the server-given action, which points at article 1.
        shadow.clickOnItem(0);
        assertEquals("1", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).contentId);
        // Refreshing after a failure brings the dialog back.
        activity.findViewById(R.id.articleRefresh).performClick();
        AlertDialog again = waitForDialog();
        // Published now: the server's answer to the retry is the article.
        ArticleRoutes.of(server).article("news", "2").put("locked", false);
        // Item 1 retries, and now the article's text loads.
        shadowOf(again).clickOnItem(1);
        waitForHtml(activity, "Stalls open at nine.");
        server.stop();
        // With the server stopped, the dialog's title is the network-error text.
        activity.findViewById(R.id.articleRefresh).performClick();
        assertEquals(activity.getString(R.string.network_error), shadowOf(waitForDialog()).getTitle().toString());
        server = StubServer.start(0);
    }

    @Test
    public void backForwardRefreshAndToolButton() throws Exception {
        BaseActivity activity = open("1");
        waitForHtml(activity, "Read 1 times");
        ContentShowView view = activity.contentShowView;
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        // What the web view reports as it shows the article, then a web page of a tapped link.
        shadowOf(view.webView).pushEntryToHistory("about:blank");
        client.doUpdateVisitedHistory(view.webView, "about:blank", false);
        String link = server.url() + "/img/icon.png";
        // A plain http link is left to the web view.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, link));
        shadowOf(view.webView).pushEntryToHistory(link);
        client.doUpdateVisitedHistory(view.webView, link, false);
        // Back calls goBack once. Reporting about:blank afterwards puts the view back on the first
        // entry before forward is tried.
        activity.findViewById(R.id.articleBack).performClick();
        assertEquals(1, shadowOf(view.webView).getGoBackInvocations());
        client.doUpdateVisitedHistory(view.webView, "about:blank", false);
        activity.findViewById(R.id.articleForward).performClick();
        assertEquals(1, shadowOf(view.webView).getGoForwardInvocations());
        activity.findViewById(R.id.articleRefresh).performClick();
        // Refresh fetches the article again, and the read count rises to 2.
        waitForHtml(activity, "Read 2 times");
        View tool = activity.findViewById(R.id.articleTool);
        int top = tool.getTop();
        // Dragging from y 200 to y 260 moves the tool button down by 60 pixels, and the menu
        // follows to the same top.
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 200, 0));
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5, 260, 0));
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5, 260, 0));
        assertEquals(top + 60, tool.getTop());
        assertEquals(tool.getTop(), view.menu.getTop());
        assertFalse(activity.isFinishing());
        // A tap without dragging goes back; on the first page that closes the screen.
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 5, 260, 0));
        // The 2-pixel move between down and up, from 260 to 262, still counts as a tap.
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 5, 262, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTitle() throws Exception {
        BaseActivity activity = open("1");
        waitForHtml(activity, "Read 1 times");
        // Share opens ShareActivity inside the app, and it shows the article's title.
        activity.findViewById(R.id.articleShare).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("Spring in the hills", ((TextView) share.findViewById(R.id.shareTitle)).getText().toString());
        share.findViewById(R.id.shareSend).performClick();
        // The ACTION_SEND intent arrives wrapped in the EXTRA_INTENT of the started intent.
        // Sending also closes the share screen.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Spring in the hills"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void menuSettingsReloadAndOpenInBrowser() throws Exception {
        BaseActivity activity = open("1");
        waitForHtml(activity, "Read 1 times");
        Menu menu = new RoboMenu(activity);
        // Fills a Robolectric menu directly; items are then used by position, 0 to 5.
        activity.onCreateOptionsMenu(menu);
        assertEquals(activity.getString(R.string.night_mode), menu.getItem(0).getTitle().toString());
        ((RoboMenuItem) menu.getItem(0)).click();
        assertEquals(activity.getString(R.string.day_mode), menu.getItem(0).getTitle().toString());
        waitForHtml(activity, "background:#000000");
        ((RoboMenuItem) menu.getItem(1)).click();
        waitForHtml(activity, "width=\"900\"");
        ((RoboMenuItem) menu.getItem(2)).click();
        TestServer.waitFor(() -> html(activity).contains("Read 4 times") && !html(activity).contains("<img"));
        assertEquals(0, activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("ShowImg", 1));
        ((RoboMenuItem) menu.getItem(3)).click();
        // Item 3 offers text sizes. Picking index 2, the large size, puts 22px into the HTML
        // straight away, with no wait.
        AlertDialog sizes = waitForDialog();
        assertEquals(activity.getString(R.string.text_large), shadowOf(sizes).getItems()[2].toString());
        shadowOf(sizes).clickOnItem(2);
        assertTrue(html(activity).contains("font-size:22px"));
        ((RoboMenuItem) menu.getItem(4)).click();
        // Item 4 opens the article's address with ACTION_VIEW; the test then fetches that address
        // itself over HTTP.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // A page that a browser shows: the whole article, both its pages.
        java.net.URLConnection page = new java.net.URL(browser.getDataString()).openConnection();
        assertEquals("text/html; charset=utf-8", page.getContentType());
        String html = new String(page.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("<title>Spring in the hills</title>") && html.contains("The way back."));
        ((RoboMenuItem) menu.getItem(5)).click();
    }

    @Test
    public void linksFileRequestAlertAndDownload() throws Exception {
        BaseActivity activity = open("1");
        waitForHtml(activity, "Read 1 times");
        ContentShowView view = activity.contentShowView;
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);
        idleLaunchGuard();
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "app://action?actionType=300&sourceId=news&contentId=2&title=Autumn+fair"));
        assertEquals("2", ((ActionItem) shadow.getNextStartedActivity().getSerializableExtra("ActionItem")).contentId);
        idleLaunchGuard();
        // The actionitems:1 link opens a dialog of action items; picking entry 1 starts article 2.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "actionitems:1"));
        AlertDialog group = waitForDialog();
        assertEquals("Autumn fair", shadowOf(group).getItems()[1].toString());
        shadowOf(group).clickOnItem(1);
        assertEquals("2", ((ActionItem) shadow.getNextStartedActivity().getSerializableExtra("ActionItem")).contentId);
        // An http link to an image is left to the web view and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, server.url() + "/img/icon.png"));
        assertEquals(null, shadow.getNextStartedActivity());
        // The page's file input.
        MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(view.webView).getWebChromeClient();
        // A one-slot array lets the lambda store the URIs it receives.
        Uri[][] picked = new Uri[1][];
        // The file chooser starts an activity for result with request code 1. Returning RESULT_OK
        // with a content URI passes that URI to the page's callback.
        chrome.onShowFileChooser(view.webView, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/7")));
        assertEquals("content://pictures/7", picked[0][0].toString());
        // The page's alert.
        chrome.onJsAlert(view.webView, "", "Thanks for reading", new JsResult(r -> { }));
        assertEquals("Thanks for reading", shadowOf(waitForDialog()).getMessage().toString());
        // A download asks first.
        shadowOf(view.webView).getDownloadListener().onDownloadStart(server.url() + "/img/icon.png", "", "", "image/png", 100);
        AlertDialog ask = waitForDialog();
        assertEquals(activity.getString(R.string.download_prompt), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(server.url() + "/img/icon.png", shadow.getNextStartedActivity().getDataString());
    }
}
