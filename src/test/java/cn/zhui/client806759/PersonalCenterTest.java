/*
 * Robolectric tests that drive the personal-center screen, opened from the home menu, against a
 * stub server. setUp starts the server, saves a login for "alice", builds main and waits until its
 * content is loaded. The helpers chain: open launches a home menu item and builds the screen it
 * starts, page waits for that screen to finish loading, and tab taps a tab and waits for its
 * loading dialog to close. Tests then read header texts, adapters and header margins through
 * static accessors on WeShopPersonalCenterView, and change PersonalRoutes data to steer later
 * requests.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.view.WeShopPersonalCenterView;
import stubserver.PersonalRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.PageResponse;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterController;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * Started fresh for each test and stopped in tearDown; tests edit its route data so that later
     * requests return other data or fail.
     */
    private StubServer server;
    /**
     * The home built in setUp: open reads its menu content and launches items from it, and its
     * shadow records the screens it starts.
     */
    private main home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.saveLogin(server.addUser("alice"));
        // The loaded flag is static on main, so it is cleared before the new activity is built;
        // otherwise the wait below could pass on a flag left over from an earlier test.
        main.setContentLoaded(false);
        home = Robolectric.buildActivity(main.class).setup().get();
        TestServer.waitFor(main::isContentLoaded);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the home menu's item of this title (with param as its actionParam, if given) and shows its screen. */
    private BaseActivity open(String title, String param) throws Exception {
        // Advances the main looper by one second so that work posted by an earlier open has run
        // before the next launch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The item is taken from the live content list and changed in place, so a replaced
        // actionParam stays on it for any later open in the same test.
        ActionItem item = main.getContent(home).menuItems.get(TestServer.menuIndex(home, title));
        // A null param keeps the item's own actionParam; any other value replaces it, e.g.
        // "&hpUid=999" asks for a user the server does not know.
        item.actionParam = param == null ? item.actionParam : param;
        ActionLauncher.launch(home, item, null);
        // The launch must show a dialog at once, before any screen or toast arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity shadow = Shadows.shadowOf(home);
        // Either outcome ends the wait: a started screen on success, or a toast on failure.
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // peek leaves the intent queued while get consumes it; null comes back only when nothing
        // was started, as in the unknown-user case.
        return shadow.peekNextStartedActivity() == null ? null
                : Robolectric.buildActivity(BaseActivity.class, shadow.getNextStartedActivity()).setup().get();
    }

    /**
     * The first child of the screen's content layout is the personal center; it is returned only
     * once both the loading dialog is hidden and the loading view is GONE, so header texts are
     * read after the load.
     */
    private static WeShopPersonalCenterView page(BaseActivity activity) throws Exception {
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) activity.contentLayout.getChildAt(0);
        TestServer.waitFor(() -> !WeShopPersonalCenterView.getLoadingDialog(view).isShowing()
                && WeShopPersonalCenterView.getLoadingView(view).getVisibility() == View.GONE);
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits only for the loading dialog, so it also returns when the tab's request fails.
     */
    private static void tab(WeShopPersonalCenterView view, int id) throws Exception {
        view.findViewById(id).performClick();
        TestServer.waitFor(() -> !WeShopPersonalCenterView.getLoadingDialog(view).isShowing());
    }

    @Test
    public void homepageShowsHeaderAndAllTabOrTheFailure() throws Exception {
        WeShopPersonalCenterView lily = page(open("Lily's homepage", null));
        assertEquals("Homepage of TA", text(lily, R.id.pc_title));
        assertEquals("Nickname: Lily", text(lily, R.id.pc_count));
        assertEquals("23 posts", text(lily, R.id.pc_stat1));
        assertEquals("2 following", text(lily, R.id.pc_stat2));
        PersonalCenterController cells = WeShopPersonalCenterView.getAllAdapter(lily);
        assertEquals(1, cells.getCount());
        // A null convertView makes the adapter inflate a fresh row; each cell's text view is then
        // found by its "text" tag.
        View row = cells.getView(0, null, WeShopPersonalCenterView.getListView(lily));
        assertEquals("Tom", ((TextView) row.findViewById(R.id.pc_cell1).findViewWithTag("text")).getText().toString());
        assertEquals("Ann", ((TextView) row.findViewById(R.id.pc_cell2).findViewWithTag("text")).getText().toString());

        WeShopPersonalCenterView mine = page(open("My homepage", null));
        assertEquals("My homepage", text(mine, R.id.pc_title));
        assertEquals("Nickname: alice", text(mine, R.id.pc_count));
        // Alice's own page has nothing to list, so the empty view shows.
        assertEquals(View.VISIBLE, WeShopPersonalCenterView.getEmptyView(mine).getVisibility());

        // With the unknown uid no screen starts, open returns null and the failure arrives only as
        // a toast.
        assertEquals(null, open("Lily's homepage", "&hpUid=999"));
        assertEquals("No such user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsShowPhotosFollowingAndShopsAndPageInAtTheEnd() throws Exception {
        WeShopPersonalCenterView lily = page(open("Lily's homepage", null));
        ListView list = WeShopPersonalCenterView.getListView(lily);
        tab(lily, R.id.pc_tab2);
        assertEquals("28 photos", text(lily, R.id.pc_stat1));
        // The photos tab's first page holds 25 items.
        assertEquals(25, WeShopPersonalCenterView.getTab2Items(lily).size());
        assertTrue(list.getAdapter() instanceof PersonalCenterController);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScroll(list, 10, 3, 13);
        TestServer.waitFor(() -> WeShopPersonalCenterView.getPage2(lily) == 2 && !WeShopPersonalCenterView.getLoadingDialog(lily).isShowing());
        // page 2: "Tea garden" (2 photos) and "River walk" (1)
        assertEquals(28, WeShopPersonalCenterView.getTab2Items(lily).size());
        // The 28 items fill 14 adapter rows, two per row.
        assertEquals(14, list.getAdapter().getCount());

        tab(lily, R.id.pc_tab3);
        assertEquals(4, list.getAdapter().getCount());
        tab(lily, R.id.pc_tab4);
        // The shops tab puts a PersonalCenterAdapter on the same ListView in place of the
        // controller.
        PersonalCenterAdapter shops = (PersonalCenterAdapter) list.getAdapter();
        assertEquals(2, shops.getCount());
        View row = shops.getView(0, null, list);
        assertEquals("Tasting on Saturday", text(row, R.id.pc_item_title));
        assertEquals("Tom's tea shop", text(row, R.id.pc_item_value));

        // The server fails each tab: the loading dialog goes.
        PersonalRoutes.people(server).remove("1");
        // Removing Lily's entry, keyed "1", makes every tab's request fail; tab returning for each
        // id shows the dialog is dismissed on failure too.
        for (int id : new int[] {R.id.pc_tab1, R.id.pc_tab2, R.id.pc_tab3, R.id.pc_tab4}) {
            tab(lily, id);
        }
    }

    @Test
    public void tappedCellOpensItsActionAndComingBackRefreshesTheHeader() throws Exception {
        BaseActivity screen = open("Lily's homepage", null);
        WeShopPersonalCenterView lily = page(screen);
        ListView list = WeShopPersonalCenterView.getListView(lily);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clicks the left cell of the first row, which holds Tom.
        list.getAdapter().getView(0, null, list).findViewById(R.id.pc_cell1).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The screens started before are passed over: this one starts for a result, with 60234.
        TestServer.waitFor(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null && started[0].requestCode == 60234);
        ShadowActivity.IntentForResult tom = started[0];
        // The started intent carries the tapped user's page as a serialized PageResponse under
        // "HomePage".
        assertEquals("Tom", ((PageResponse) tom.intent.getSerializableExtra("HomePage")).userInfo.nickname);

        // The nickname changes on the server before the result is delivered, so the new header
        // text can only come from a fresh request.
        PersonalRoutes.people(server).getJSONObject("1").put("nickname", "Lily Rose");
        // Delivering RESULT_OK for the intent started for a result is what makes the screen reload
        // its header.
        shadow.receiveResult(tom.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> text(lily, R.id.pc_count).equals("Nickname: Lily Rose"));
        assertEquals("Homepage of TA", text(lily, R.id.pc_title));
    }

    private static void touch(View list, int action, float y) {
        // Each event is stamped with the current uptime, at x 50 with meta state 0.
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0));
    }

    /** A finger put on the list at y 100 and drawn down to y (the list takes the drag over from its row first). */
    private static void drag(View list, float y) {
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 120);
        touch(list, MotionEvent.ACTION_MOVE, y);
    }

    @Test
    public void pulledListMovesTheHeaderShowsTheHintAndSlidesBack() throws Exception {
        WeShopPersonalCenterView lily = page(open("Lily's homepage", null));
        ListView list = WeShopPersonalCenterView.getListView(lily);
        LinearLayout header = WeShopPersonalCenterView.getHeaderLayout(lily);
        View hint = WeShopPersonalCenterView.getHeaderHint(lily);
        int hidden = -header.getLayoutParams().height;
        drag(list, 180);
        // The header's top margin grows by half the distance from the down point: (180 − 100) / 2
        // = 40 here and (400 − 100) / 2 = 150 below.
        assertEquals(hidden + 40, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
        // At 40 the hint stays hidden, while at 150 it shows.
        assertEquals(View.GONE, hint.getVisibility());
        touch(list, MotionEvent.ACTION_UP, 180);
        // After release the header animates back to its hidden margin.
        TestServer.waitFor(() -> ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin == hidden);

        drag(list, 400);
        assertEquals(hidden + 150, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, hint.getVisibility());
        touch(list, MotionEvent.ACTION_UP, 400);
        // The hint hides as soon as the finger lifts, before the header has slid back.
        assertEquals(View.GONE, hint.getVisibility());
        TestServer.waitFor(() -> ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin == hidden);
    }
}
