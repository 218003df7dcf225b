/*
 * Robolectric tests that drive the phone login and My account screens against an in-process
 * StubServer that is started before each test and stopped after it. Each test reaches its screen
 * through open(): that builds the main activity, taps the home menu entry with the given title,
 * and builds the started screen from the intent main queued. The tests then set fields and click
 * views by id. Conditions that settle later (toasts, view states, server maps read through
 * UserLoginRoutes, finishing) go to TestServer.waitFor before anything that depends on them is
 * asserted.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.UserLoginRoutes;
import unnamed.ActionItem;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    /**
     * A new server for each test; routes and user fields changed by a test only affect that test.
     */
    private StubServer server;
    private StubServer.User alice;
    /**
     * The main activity built by the last open() call.
     */
    private main home;

    @Before
    public void setUp() throws Exception {
        // Everything here runs before any activity is built, so alice and whatever saveLogin
        // stores are in place when main starts.
        server = TestServer.start();
        alice = server.addUser("alice");
        alice.password = "secret";
        TestServer.saveLogin(alice);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, taps the home menu's entry of that title and opens the screen it starts. */
    private BaseActivity open(String title) throws Exception {
        // setup() takes the activity through create, start and resume.
        home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        // The menu is filled in later, and menuIndex needs its entries, so the click waits for the
        // adapter.
        TestServer.waitFor(() -> menu.getAdapter() != null);
        // Passes no view and id 0; the position comes from looking up the title in main's menu.
        menu.performItemClick(null, TestServer.menuIndex(home, title), 0);
        // Peeks rather than gets, so the intent stays queued for getNextStartedActivity on the
        // next line.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Building from main's own intent hands its extras to the new screen.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void waitForToast(String text) throws Exception {
        // Compares with the latest toast only, so an earlier toast with the same text satisfies
        // this at once.
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, which also covers Button and EditText.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void sendCode(BaseActivity login, String phone) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_send_code).performClick();
        // Runs what the click posted to the main thread, so a validation toast is already shown
        // when the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void logIn(BaseActivity login, String code) {
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        // Does not idle the looper; callers wait for the outcome themselves.
        login.findViewById(R.id.login_by_phone).performClick();
    }

    @Test
    public void phoneLoginChecksPhoneAndCodeOnServer() throws Exception {
        BaseActivity login = open("Phone login");
        // The checks run in order: empty input gives phone_empty, then "1380013" (7 digits) gives
        // phone_length, then 11 digits passes.
        sendCode(login, "");
        assertEquals(login.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        sendCode(login, "1380013");
        assertEquals(login.getString(R.string.phone_length), ShadowToast.getTextOfLatestToast());
        sendCode(login, "13800138000");
        Button send = login.findViewById(R.id.login_send_code);
        // An accepted number disables the send button while its countdown label runs.
        assertFalse(send.isEnabled());
        TestServer.waitFor(() -> "Again in 60 s".equals(send.getText().toString()));
        // The server keeps the code it sent under the phone number; the test reads it back to log
        // in.
        TestServer.waitFor(() -> UserLoginRoutes.of(server).codes.containsKey("13800138000"));
        String code = UserLoginRoutes.of(server).codes.get("13800138000");
        // Picks a code certain to differ from the real one: 222222 when the server sent 111111,
        // else 111111.
        logIn(login, code.equals("111111") ? "222222" : "111111");
        waitForToast("The code is wrong or has expired.");
        // A wrong code leaves the login screen open so the user can retry.
        assertFalse(login.isFinishing());
        logIn(login, code);
        // The right code closes the screen, and the server links the phone to alice.
        TestServer.waitFor(login::isFinishing);
        assertEquals("Welcome, alice.", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", UserLoginRoutes.of(server).phones.get(alice));
        // The app's stored user info picks up the new phone in its summary.
        assertEquals("Phone 13800138000", MyApplication.userInfo.data.summary);
    }

    @Test
    public void shopLinkOpensItsPageAndUnsetLinkTellsSo() throws Exception {
        // With this config key gone, the second link has no target and only shows a toast.
        server.home.getJSONObject("config").remove("secondSourceId");
        BaseActivity login = open("Phone login");
        login.findViewById(R.id.login_second_link).performClick();
        assertEquals(login.getString(R.string.link_not_set), ShadowToast.getTextOfLatestToast());
        // Lets a second of main-looper time pass before the next tap; the same step comes before
        // later taps in these tests.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.findViewById(R.id.login_shop_link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The shop link starts its page with an ActionItem extra whose actionType is 10.
        assertEquals(10, ((ActionItem) intent.getSerializableExtra("ActionItem")).actionType);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The page's title arrives from the server after setup, hence the wait.
        TestServer.waitFor(() -> "Our shop".equals(text(page, R.id.titleText)));
    }

    @Test
    public void myAccountShowsUserEntriesAndOrderBadges() throws Exception {
        BaseActivity account = open("My account");
        // Checked straight after open, while the user info is still being fetched.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertEquals("alice", text(account, R.id.user_title));
        assertEquals("No phone number yet", text(account, R.id.user_summary));
        ViewGroup groups = account.findViewById(R.id.user_groups);
        String[] rows = { "My orders", "All orders", "Shopping", "Shop cart", "My coupons", "Receiver addresses", "Me", "Options", "My homepage" };
        // Exactly nine children, one per row name, in this order.
        assertEquals(rows.length, groups.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) groups.getChildAt(i)).getText().toString());
        }
        // The order badges are only set once this loading indicator is gone.
        TestServer.waitFor(() -> account.findViewById(R.id.user_orders_loading).getVisibility() == View.GONE);
        int[] badges = { R.id.user_pending_badge, R.id.user_shipped_badge, R.id.user_received_badge, R.id.user_comment_badge, R.id.user_refund_badge };
        // The sample orders of the user's order book, as My orders lists them.
        String[] counts = { "1", "1", "1", "1", null };
        for (int i = 0; i < badges.length; i++) {
            // A null count means that badge is hidden; any other count means it is shown with that
            // text.
            assertEquals(counts[i] == null ? View.GONE : View.VISIBLE, account.findViewById(badges[i]).getVisibility());
            if (counts[i] != null) {
                assertEquals(counts[i], text(account, badges[i]));
            }
        }
        ImageView avatar = account.findViewById(R.id.user_avatar);
        // Waits for both the image and the layout change that sets its left margin to 0.
        TestServer.waitFor(() -> avatar.getDrawable() != null
                && ((ViewGroup.MarginLayoutParams) avatar.getLayoutParams()).leftMargin == 0);
    }

    @Test
    public void entryOpensItsScreenAndHomepageReturnRefetchesInfo() throws Exception {
        BaseActivity account = open("My account");
        ViewGroup groups = account.findViewById(R.id.user_groups);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Child 7 is "Options" in the row list checked above.
        groups.getChildAt(7).performClick();
        assertEquals(OptionListActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.user_pending).performClick();
        // The orders screen is told apart from the options intent still queued by its "Order"
        // extra.
        TestServer.waitFor(() -> shadowOf(account).peekNextStartedActivity() != null
                && shadowOf(account).peekNextStartedActivity().hasExtra("Order"));
        assertEquals("FilterType=3", ((ActionItem) shadowOf(account).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
        // Back from my orders the badges are counted again; not served, their loading ends with a message.
        server.route("/weshop/order/wsordernumber", null);
        // 60234 is the request code the options row starts with (see the last test); even a
        // cancelled result makes the badges load again.
        account.onActivityResult(60234, Activity.RESULT_CANCELED, null);
        // The loading indicator reappears at once, before the failed request ends.
        assertEquals(View.VISIBLE, account.findViewById(R.id.user_orders_loading).getVisibility());
        TestServer.waitFor(() -> account.findViewById(R.id.user_orders_loading).getVisibility() == View.GONE);
        assertEquals(account.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Child 8 is "My homepage".
        groups.getChildAt(8).performClick();
        // Renamed on the server after the tap, so only the refetch on return can show the new
        // name.
        alice.name = "alina";
        account.onActivityResult(60234, Activity.RESULT_CANCELED, null);
        TestServer.waitFor(() -> "alina".equals(text(account, R.id.user_title)));
    }

    @Test
    public void accountOptionsManageAccountOrLogoutClosingMyAccount() throws Exception {
        BaseActivity account = open("My account");
        account.findViewById(R.id.user_options).performClick();
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(60234, started.requestCode);
        // Defaults to true here, so the assertion only passes if the extra is set to false.
        assertFalse(started.intent.getBooleanExtra("HideAccount", true));
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, started.intent).setup().get();
        // Empties the queue so that the manage intent is the next one read.
        shadowOf(options).clearNextStartedActivities();
        // Row 1, once confirmed in its dialog, opens account management with isExtends set.
        options.listView.getAdapter().getView(1, null, options.listView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent manage = shadowOf(options).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), manage.getComponent().getClassName());
        assertTrue(manage.getBooleanExtra("isExtends", false));
        // Row 3, once confirmed, closes the options with result code 10099.
        options.listView.getAdapter().getView(3, null, options.listView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(options::isFinishing);
        assertEquals(10099, shadowOf(options).getResultCode());
        // My account stays open until it receives that result.
        assertFalse(account.isFinishing());
        shadowOf(account).receiveResult(started.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertTrue(account.isFinishing());
    }
}
