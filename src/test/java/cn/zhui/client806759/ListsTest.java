/*
 * Robolectric tests for the list screens reached from the home menu, each run against its own stub
 * server. A test opens a screen by tapping its menu entry and waits for rows from the server. It
 * then drives scrolling, footer taps or pull gestures and checks row counts, footer state, toasts
 * and started intents. Stub data in ListsRoutes and the server's user set are changed mid-test to
 * produce shorter pages, empty pages and rejected or refused requests.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.component.XListView;
import cn.zhui.client806759.view.MListView;
import stubserver.ListsRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private StubServer server;
    private main home;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server and a home screen for a newly added user.
        server = TestServer.start();
        home = TestServer.home(server.addUser("alice"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the home menu's entry of that title and opens the screen it starts. */
    private BaseActivity open(String title) throws Exception {
        ListView menu = home.findViewById(R.id.menuList);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Titles come from the home screen's loaded menu items, matched by position, and every
            // entry with that title is clicked.
            if (main.getContent(home).menuItems.get(i).title.equals(title)) {
                menu.performItemClick(null, i, 0);
            }
        }
        // The intent the home screen last started is built into a BaseActivity and taken through
        // its full start-up.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private MListView rowList(BaseActivity activity) throws Exception {
        MListView view = (MListView) activity.contentLayout.getChildAt(0);
        // The adapter appears only after the first page has come back, so the test waits for it.
        TestServer.waitFor(() -> MListView.getAdapter(view) != null);
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void pull(XListView list, float fromY, float toY) {
        // Sends down, move and up events at x 50, 50 ms apart; from 10 to 400 this is a 390-pixel
        // downward drag, which the tests use as pull-to-refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void contentListPagesInOnScrollAndHomeReturns() throws Exception {
        BaseActivity activity = open("Headlines");
        ListView list = activity.findViewById(R.id.lists_list);
        TestServer.waitFor(() -> list.getCount() == 20);
        assertEquals("1. Spring sale opens", text(list.getAdapter().getView(0, null, list), R.id.listitem_title));
        // Selecting the last of the 20 first-page rows and then forcing a measure and layout makes
        // the list report the scroll that shows the footer and requests the next page.
        list.setSelection(19);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lists_footer).getVisibility());
        // Page two adds five rows (20 + 5 = 25) and the footer hides; selecting row 24 and idling
        // for a second must leave it hidden.
        TestServer.waitFor(() -> list.getCount() == 25);
        assertEquals(View.GONE, activity.findViewById(R.id.lists_footer).getVisibility());
        assertEquals("Story 25", text(list.getAdapter().getView(24, null, list), R.id.listitem_extratext));
        list.setSelection(24);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.lists_footer).getVisibility());
        activity.findViewById(R.id.lists_home).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        // Because the whole flag word is compared, the home button must add exactly these two
        // flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void rowListShowsIconTitleSummaryAndTapOpensAction() throws Exception {
        BaseActivity activity = open("News with pictures");
        XListView list = MListView.getListView(rowList(activity));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.listitem_icon).getVisibility());
        assertEquals("1. Spring sale opens", text(first, R.id.listitem_title));
        assertEquals("Story 1", text(first, R.id.listitem_extratext));
        assertEquals(View.GONE, list.getAdapter().getView(4, null, list).findViewById(R.id.listitem_icon).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Spring sale opens", ((ActionItem) intent.getSerializableExtra("ActionItem")).title);
        assertTrue(intent.hasExtra("CListView"));
    }

    @Test
    public void footerLoadsMoreAndPullRefreshesPageOne() throws Exception {
        MListView view = rowList(open("News with pictures"));
        XListView list = MListView.getListView(view);
        // The count of 21 is the 20 first-page rows plus the XListView footer at position 20.
        assertEquals(21, list.getCount());
        View footer = list.getAdapter().getView(20, null, list);
        TextView hint = footer.findViewById(0x7f0a03c1);
        assertEquals(home.getString(R.string.xlistview_footer_hint_normal), hint.getText().toString());
        footer.performClick();
        // Tapping the footer shows its progress view while the next page loads; afterwards the
        // count is 26 = 21 + 5, the list is marked as holding the last page and the hint hides.
        assertEquals(View.VISIBLE, footer.findViewById(0x7f0a03c0).getVisibility());
        TestServer.waitFor(() -> list.getCount() == 26);
        assertTrue(list.isLastPage);
        assertEquals(View.GONE, hint.getVisibility());
        // Removing the first news item on the server makes the refresh visible: the count returns
        // to 21, so page one replaced the rows instead of being appended, and the former second
        // item now comes first.
        ListsRoutes.lists.getJSONArray("news").remove(0);
        pull(list, 10, 400);
        TestServer.waitFor(() -> list.getCount() == 21);
        assertEquals("2. New shop in town", text(list.getAdapter().getView(0, null, list), R.id.listitem_title));
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void failuresToastAndEmptyPageKeepsRows() throws Exception {
        XListView list = MListView.getListView(rowList(open("News with pictures")));
        // The footer's progress view going away is used as the sign that a request has finished.
        View progress = list.getAdapter().getView(20, null, list).findViewById(0x7f0a03c0);
        // An empty page keeps the existing 21 rows and shows no toast.
        ListsRoutes.lists.put("news", new JSONArray());
        pull(list, 10, 400);
        TestServer.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(21, list.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no users on file the server rejects the request and the login toast appears; once
        // the server is stopped the toast shows the connection error, and the rows still number
        // 21.
        server.users.clear();
        pull(list, 10, 400);
        TestServer.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
        server.stop();
        pull(list, 10, 400);
        TestServer.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
        assertEquals(21, list.getCount());
    }
}
