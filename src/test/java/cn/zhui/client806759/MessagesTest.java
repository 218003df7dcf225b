/*
 * Robolectric tests drive the messaging and friends'-posts screens against a stub HTTP server that
 * is started fresh for each test, with alice saved as the logged-in user. The helpers chain
 * together: open builds the home activity and taps a menu row, next builds the activity that the
 * tap started, and chat goes from the recent-conversations list into one chat. send posts a
 * message as another user straight to the server's message-add endpoint, so the app later reads it
 * back as alice. Tests swap server routes to make pages fail and then reinstate the saved route.
 * They wait on conditions because the app's loads finish asynchronously.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zhui.client806759.component.XListView;
import cn.zhui.client806759.view.WeShopFriendDynamicView;
import cn.zhui.client806759.view.WeShopMessageHistroyListView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Started in setUp and stopped in tearDown, so users and routes never carry over between
     * tests.
     */
    private StubServer server;
    /**
     * Set only by open, and stays null until open runs; the friends'-posts test reuses it
     * afterwards to launch a menu item again.
     */
    private main home;

    @Before
    public void setUp() throws Exception {
        // The server must be running before users can be added to it.
        server = TestServer.start();
        // Saves alice's login so that every request the app makes during the test is made as her.
        TestServer.saveLogin(server.addUser("alice"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, taps the home menu's item of that title and opens the screen it starts. */
    private BaseActivity open(String title) throws Exception {
        // setup() runs create, start and resume, which begins the home menu's load.
        home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        // The menu's adapter exists only once the home content has loaded, so the row index cannot
        // be looked up before this wait.
        TestServer.waitFor(() -> menu.getAdapter() != null);
        int i = TestServer.menuIndex(home, title);
        // The row view comes from the adapter rather than from the list's children, because an
        // unlaid-out list may have no children yet.
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        return next(home);
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so calling this twice on the same activity
     * builds the same screen again.
     */
    private static BaseActivity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent it found back out of the wait.
        TestServer.waitFor(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return Robolectric.buildActivity(BaseActivity.class, started[0]).setup().get();
    }

    /** What another user sends through the server. */
    private JSONObject send(StubServer.User from, String to, String text) throws Exception {
        // Only spaces are encoded (as '+'), so text must not contain characters that are reserved
        // in a query string; the 0 and false arguments are passed to HttpClient.request as they
        // stand.
        return HttpClient.request(RuntimeEnvironment.getApplication(), server.url() + "/weshop/user/WsMsgAdd.json?TargetID=" + to
                + "&Msg=" + text.replace(' ', '+') + "&LoginStr=" + from.loginString, 0, false, false);
    }

    private static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate and bind a new row on every call, so each
        // assertion reads a freshly bound row.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the recent conversations whose partner has that name. */
    private static View conversation(ListView list, String name) {
        // Rows are scanned top-down and the first title match wins, so a duplicate name always
        // yields the upper row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i), R.id.message_list_title).equals(name)) {
                return row(list, i);
            }
        }
        // The missing name becomes the failure message.
        throw new AssertionError(name);
    }

    /** Opens Messages, taps the conversation with name and opens the chat, its first page shown. */
    private BaseActivity chat(String name) throws Exception {
        BaseActivity messages = open("Messages");
        ListView list = messages.findViewById(R.id.message_last_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Runs the main-looper tasks that fall due within a second, so work the list has posted is
        // done before its row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        conversation(list, name).performClick();
        BaseActivity chat = next(messages);
        ListView messagesList = chat.findViewById(R.id.message_chat_list);
        // The chat's adapter appears only once its first page of messages has arrived.
        TestServer.waitFor(() -> messagesList.getAdapter() != null);
        return chat;
    }

    @Test
    public void recentConversationsShowBadgesAndPageInAtTheBottom() throws Exception {
        StubServer.User bob = server.addUser("bob");
        // The 100 messages from bob go into a single conversation; the 20 new senders then give
        // the first page 20 distinct conversations that are all newer than bob's.
        for (int i = 0; i < 100; i++) {
            send(bob, "alice", "ping " + i);
        }
        for (int i = 0; i < 20; i++) {
            send(server.addUser("user" + i), "alice", "hello " + i);
        }
        BaseActivity screen = open("Messages");
        ListView list = screen.findViewById(R.id.message_last_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Only 20 rows show although 21 conversations now exist, so the first page holds 20
        // conversations.
        assertEquals(20, list.getAdapter().getCount());
        // user19 sent last, so the newest-first order puts it in row 0 with its single unread
        // message.
        assertEquals("user19", text(row(list, 0), R.id.message_list_title));
        assertEquals("1", text(row(list, 0), R.id.message_unread_badge));
        // The next page, refused and then failing, hides the spinner and is asked for again.
        StubServer.Route recent = server.route("/weshop/user/WsMsgLastList", q -> {
            throw new IllegalStateException("Busy");
        });
        View footer = screen.findViewById(R.id.message_last_footer);
        // Each pass scrolls to the last row and expects the footer spinner to show and then hide
        // once the page request ends, before the route for the next pass is installed. The first
        // pass meets the throwing route, the second the null route, and the third the saved one,
        // which succeeds.
        for (StubServer.Route next : new StubServer.Route[] { null, recent, recent }) {
            list.setSelection(19);
            // Measuring and laying out again at the same size applies the new selection, so the
            // list's scroll handling sees the last row.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            assertEquals(View.VISIBLE, footer.getVisibility());
            TestServer.waitFor(() -> footer.getVisibility() == View.GONE);
            server.route("/weshop/user/WsMsgLastList", next);
        }
        // 24 = the first page's 20 rows + the 4 older conversations listed below.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 24);
        // Newest first by the messages' times: the data's conversations are older than those sent now.
        String[] older = { "bob", "Ben Ortiz", "Ana Lima", "Chen Wei" };
        for (int i = 0; i < 4; i++) {
            assertEquals(older[i], text(row(list, 20 + i), R.id.message_list_title));
        }
        // bob has 100 unread messages, and the badge caps its text at "99+".
        assertEquals("99+", text(row(list, 20), R.id.message_unread_badge));
        assertEquals("ping 99", text(row(list, 20), R.id.message_list_content));
        View ana = row(list, 22);
        assertEquals("See you there?", text(ana, R.id.message_list_content));
        assertEquals("12-01 13:31", text(ana, R.id.message_list_time));
        assertEquals("8", text(ana, R.id.message_unread_badge));
    }

    @Test
    public void conversationShowsBubblesTimesAndOlderPagesAtTheTop() throws Exception {
        // The top row loads the older page, and shows its spinner while that runs; a refused page
        // can be asked for again.
        CountDownLatch busy = new CountDownLatch(1);
        // The flag makes only the first request for page 2 fail, so a later tap gets the real page
        // from the saved route.
        boolean[] refused = { false };
        StubServer.Route history = server.route("/weshop/user/WsMsgList", null);
        server.route("/weshop/user/WsMsgList", q -> {
            if (q.get("CurrentPage").equals("2") && !refused[0]) {
                refused[0] = true;
                // The latch holds this request open, so the spinner can be checked while the load
                // is still running.
                busy.await(10, TimeUnit.SECONDS);
                throw new IllegalStateException("Busy");
            }
            return history.answer(q);
        });
        BaseActivity chat = chat("Ana Lima");
        ListView list = chat.findViewById(R.id.message_chat_list);
        // Eleven rows come with the first page, and the newest is at index 10.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("See you there?", text(row(list, 10), R.id.chat_content));
        WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) chat.contentLayout.getChildAt(0);
        // The newest row in view, so the top's scroll listener stays still.
        list.setSelection(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Tapping the top row requests page 2; the handler blocks on the latch while the request
        // runs.
        row(list, 0).performClick();
        TestServer.waitFor(() -> WeShopMessageHistroyListView.isLoading(view));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.loading).getVisibility());
        busy.countDown();
        // The exception thrown by the handler reaches the app, which shows its message "Busy" in
        // an alert.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Busy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        row(list, 0).performClick();
        // The second tap passes through to the saved route, and the older page adds one row: 11 →
        // 12.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("Hi! Are you still looking for a print of the old bridge?", text(row(list, 0), R.id.chat_content));
        // The two senders' rows use different view types, 1 and 0.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals("Yes, I am.", text(row(list, 1), R.id.chat_content));
        assertEquals(0, list.getAdapter().getItemViewType(1));
        List<String> times = new ArrayList<String>();
        // Only rows whose timestamp view is visible are collected, so this checks which rows carry
        // a time as well as the times themselves.
        for (int i = 0; i < 12; i++) {
            if (row(list, i).findViewById(R.id.chat_timestamp).getVisibility() == View.VISIBLE) {
                times.add(text(row(list, i), R.id.chat_timestamp));
            }
        }
        assertEquals("[2026-12-01 09:07:00, 2026-12-01 09:43:00, 2026-12-01 10:17:00, 2026-12-01 11:05:00]", times.toString());
    }

    @Test
    public void sentMessageReachesTheOtherSideWhoseAvatarOpensHisPage() throws Exception {
        StubServer.User bob = server.addUser("bob");
        send(bob, "alice", "Dinner at six?");
        BaseActivity chat = chat("bob");
        ListView list = chat.findViewById(R.id.message_chat_list);
        EditText input = chat.findViewById(R.id.message_send_input);
        input.setText("See you at six");
        chat.findViewById(R.id.message_send_button).performClick();
        // The count reaches 2 when the sent message appears below bob's one message.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("See you at six", text(row(list, 1), R.id.chat_content));
        assertEquals("", input.getText().toString());
        // bob's own recent list, fetched with his login, shows the message waiting for him with
        // one unread.
        JSONObject bobs = HttpClient.request(chat, server.url() + "/weshop/user/WsMsgLastList.json?LoginStr=" + bob.loginString, 0, false, false);
        JSONObject last = bobs.getJSONArray("messages").getJSONObject(0);
        assertEquals("alice", last.getString("name"));
        assertEquals("See you at six", last.getString("content"));
        assertEquals(1, last.getInt("unreadCount"));
        // The input was cleared by the send, so this second tap sends nothing; an alert appears
        // and the row count stays at 2.
        chat.findViewById(R.id.message_send_button).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please write a message first.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, list.getAdapter().getCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 0 is bob's message, so its avatar opens bob's page; the wait covers the title, which
        // is filled in asynchronously.
        row(list, 0).findViewById(R.id.chat_avatar).performClick();
        TextView title = next(chat).findViewById(R.id.titleText);
        TestServer.waitFor(() -> title.getText().toString().equals("bob"));
    }

    @Test
    public void productPicturePreviewsItsProduct() throws Exception {
        BaseActivity chat = chat("Ana Lima");
        ListView list = chat.findViewById(R.id.message_chat_list);
        // Counted from the newest: the list at its top may have loaded the older page already.
        int n = list.getAdapter().getCount();
        // Rows are counted back from the newest: n - 9 carries a product picture, and the row
        // after it has its picture view hidden.
        View withPicture = row(list, n - 9);
        assertEquals("Here it is.", text(withPicture, R.id.chat_content));
        assertEquals(View.GONE, row(list, n - 8).findViewById(R.id.chat_picture).getVisibility());
        // Tapping the picture opens an in-screen preview panel with the product's title and price;
        // its close button hides the panel again.
        withPicture.findViewById(R.id.chat_picture).performClick();
        View panel = chat.findViewById(R.id.message_preview_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Old bridge print", ((TextView) chat.findViewById(R.id.message_preview_title)).getText().toString());
        assertEquals("¥ 45.00", ((TextView) chat.findViewById(R.id.message_preview_price)).getText().toString());
        chat.findViewById(R.id.message_preview_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void comingBackFromAChatReloadsTheConversationsItMarkedRead() throws Exception {
        StubServer.User bob = server.addUser("bob");
        for (int i = 0; i < 30; i++) {
            send(bob, "alice", "ping " + i);
        }
        BaseActivity messages = open("Messages");
        ListView list = messages.findViewById(R.id.message_last_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        conversation(list, "bob").performClick();
        // Peeked before next builds the chat, because receiveResult further down needs the very
        // intent that started it.
        Intent started = shadowOf(messages).peekNextStartedActivity();
        BaseActivity chat = next(messages);
        ListView chatList = chat.findViewById(R.id.message_chat_list);
        TestServer.waitFor(() -> chatList.getAdapter() != null);
        EditText input = chat.findViewById(R.id.message_send_input);
        input.setText("Saturday works");
        chat.findViewById(R.id.message_send_button).performClick();
        TestServer.waitFor(() -> input.getText().length() == 0);
        // Finishing the chat is what sets the result code that the messages screen reacts to.
        chat.finish();
        assertEquals(60235, shadowOf(chat).getResultCode());
        // Delivering the chat's result to the messages screen makes it reload its list, so bob's
        // row comes back with the sent text and with the badge hidden now that the chat marked it
        // read.
        shadowOf(messages).receiveResult(started, shadowOf(chat).getResultCode(), null);
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0
                && text(row(list, 0), R.id.message_list_content).equals("Saturday works"));
        assertEquals("bob", text(row(list, 0), R.id.message_list_title));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.message_unread_badge).getVisibility());
    }

    /**
     * Sends a DOWN at fromY and an UP 100 ms later at toY with no MOVE between them; 100 → 300 is
     * the 200-pixel downward pull the tests use for refresh.
     */
    private static void pull(XListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Waits, the clock moving on, until the list holds count posts. */
    private static void waitForPosts(WeShopFriendDynamicView view, int count) throws Exception {
        // Each check first lets 200 ms of main-looper tasks run, so timed work in the view can
        // finish before the count is compared.
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return WeShopFriendDynamicView.getAdapter(view).getCount() == count;
        });
    }

    @Test
    public void friendsPostsLoadMoreRefreshAndFailure() throws Exception {
        BaseActivity screen = open("Friends' posts");
        WeShopFriendDynamicView view = (WeShopFriendDynamicView) screen.contentLayout.getChildAt(0);
        XListView list = WeShopFriendDynamicView.getListView(view);
        // The first page of posts is already there when the screen opens, so no wait is needed
        // before counting.
        assertEquals(20, WeShopFriendDynamicView.getAdapter(view).getCount());
        View first = row(list, 0);
        assertEquals("Ana Lima", text(first, R.id.post_name));
        assertEquals("Morning light on the stone bridge", text(first, R.id.post_title));
        assertEquals(2, ((android.view.ViewGroup) first.findViewById(R.id.post_pictures)).getChildCount());
        assertEquals("3", text(row(list, 1), R.id.post_comment_count));
        // Tapping the last row, the load-more footer, fetches the next page: 20 + 4 = 24, and the
        // list marks this as its last page.
        row(list, list.getAdapter().getCount() - 1).performClick();
        waitForPosts(view, 24);
        assertTrue(list.isLastPage);
        // A pull refresh reloads only the first page, so the count drops back to 20 and the
        // last-page flag is cleared.
        pull(list, 100, 300);
        waitForPosts(view, 20);
        assertTrue(!list.isLastPage);
        // A refresh, then the next page, failing or refused, ends its load; the next page comes after.
        View arrow = row(list, list.getAdapter().getCount() - 1).findViewById(R.id.xlistview_footer_progressbar);
        StubServer.Route posts = server.route("/weshop/user/WsFriendDynamic", null);
        for (int i = 0; i < 4; i++) {
            // Passes 0 and 3 use the null route and passes 1 and 2 the throwing one; passes 0 and
            // 1 are pulls and passes 2 and 3 footer taps, which covers a refresh and a next page,
            // each with both kinds of answer.
            server.route("/weshop/user/WsFriendDynamic", i == 1 || i == 2 ? q -> {
                throw new IllegalStateException("Busy");
            } : null);
            if (i < 2) {
                pull(list, 100, 300);
            } else {
                row(list, list.getAdapter().getCount() - 1).performClick();
            }
            assertEquals(View.VISIBLE, arrow.getVisibility());
            TestServer.waitFor(() -> arrow.getVisibility() != View.VISIBLE);
        }
        // Restoring the saved route lets the next footer tap reach 24 again.
        server.route("/weshop/user/WsFriendDynamic", posts);
        row(list, list.getAdapter().getCount() - 1).performClick();
        waitForPosts(view, 24);
        // Removing every user from the server leaves alice's saved login unknown, so the next
        // launch of the menu item produces a "Please log in" toast.
        server.users.clear();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        unnamed.ActionLauncher.launch(home, main.getContent(home).menuItems.get(TestServer.menuIndex(home, "Friends' posts")), null);
        TestServer.waitFor(() -> "Please log in".equals(ShadowToast.getTextOfLatestToast()));
    }
}
