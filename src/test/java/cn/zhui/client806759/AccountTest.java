/*
 * Drives the account screens end to end under Robolectric against a StubServer. The tests cover
 * login, registration, password and name change, the manage-account rows, user info with logout,
 * and the startup login prompt. Each test starts a fresh server with one user whose password is
 * "secret", plus a home screen built for that user. A default ResponseCache records each URI the
 * connection stack looks up, so tests can check that no password travels in a request address.
 * Requests finish on other threads, so assertions first wait through TestServer.waitFor or idle
 * the main looper.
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
import android.content.SharedPreferences;
import android.widget.EditText;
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

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import unnamed.RegPromptRunnable;
import unnamed.StartUpMonitorRunnable;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    private StubServer.User alice;
    private main home;
    /** The addresses the app asked for, as a cache on the way keeps them. */
    private final List<String> urls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Returning null from get and put means nothing is served from or stored in this cache, so
        // requests still reach the server and only the address is recorded.
        ResponseCache.setDefault(new ResponseCache() {
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                urls.add(uri.toString());
                return null;
            }

            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        server = TestServer.start();
        alice = server.addUser("alice");
        alice.password = "secret";
        home = TestServer.home(alice);
    }

    @After
    public void tearDown() {
        // The default cache is process-wide, so it is cleared to stop later tests from recording
        // into this list.
        ResponseCache.setDefault(null);
        server.stop();
    }

    /** No address the app asked for holds these passwords. */
    private void assertNoUrlHas(String... passwords) {
        for (String password : passwords) {
            // Searches the joined list as one string, so a match inside any recorded address fails
            // the test. A short password such as "pw" fails it wherever those letters appear in an
            // address.
            assertFalse(urls.toString().contains(password));
        }
    }

    /** Taps the home menu's entry of that title and opens the screen it starts. */
    private <T extends Activity> T open(String title, Class<T> type) {
        ListView menu = home.findViewById(R.id.menuList);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Titles are read from the home content's menuItems at the same index as the ListView,
            // so both must keep the same order. Every matching entry is clicked, not only the
            // first.
            if (main.getContent(home).menuItems.get(i).title.equals(title)) {
                menu.performItemClick(null, i, 0);
            }
        }
        // With no matching title nothing was started, and the test fails inside next.
        return next(home, type);
    }

    /** The screen that from started last, created. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's views exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void submit(Activity activity, int button, int field1, String text1, int field2, String text2) {
        ((EditText) activity.findViewById(field1)).setText(text1);
        ((EditText) activity.findViewById(field2)).setText(text2);
        // Both fields are filled before the click, so the screen reads the new text.
        activity.findViewById(button).performClick();
    }

    private static void waitForToast(String text) throws Exception {
        // Polls instead of asserting at once, because the toast follows a server reply from
        // another thread.
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private SharedPreferences login() {
        return home.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    private void press(int button) {
        dialog().getButton(button).performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks
        // results.
        ShadowLooper.idleMainLooper();
    }

    private void logIn(LoginActivity activity, String name, String password) throws Exception {
        submit(activity, R.id.login_button, R.id.login_username, name, R.id.login_password, password);
        // The login screen finishes only after the server's answer, so waiting on isFinishing
        // covers the whole round trip.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void loginChecksNameAndPasswordOnServer() throws Exception {
        LoginActivity activity = open("Log in", LoginActivity.class);
        // A blank password must raise no toast, so the test pauses briefly and idles the looper
        // before asserting that none appeared.
        submit(activity, R.id.login_button, R.id.login_username, "alice", R.id.login_password, "  ");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        submit(activity, R.id.login_button, R.id.login_username, "alice", R.id.login_password, "wrong");
        waitForToast("Wrong user name or password.");
        assertFalse(activity.isFinishing());
        // The user is added after the screen opened, so the name is checked against the server's
        // current users.
        StubServer.User bob = server.addUser("bob");
        bob.password = "pw";
        logIn(activity, "bob", "pw");
        // The saved login string must be the one the server issued to that user, and the user name
        // is saved alongside it.
        assertEquals(bob.loginString, login().getString("loginstr", ""));
        assertEquals("bob", login().getString("username", ""));
        assertTrue(MyApplication.loggedIn);
        assertNoUrlHas("wrong", "pw");
    }

    @Test
    public void registrationCreatesUserAndLogsIn() throws Exception {
        // Clearing the saved login makes the user info screen treat the user as a guest, so its
        // button opens the login or register prompt.
        login().edit().clear().commit();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.user_info_button).performClick();
        press(AlertDialog.BUTTON_NEUTRAL);
        RegActivity activity = next(info, RegActivity.class);
        submit(activity, R.id.reg_button, R.id.reg_username, "alice", R.id.reg_password, "pw");
        // A taken name is refused with a toast, and the same screen is used for the next try.
        waitForToast("The user name alice is taken.");
        submit(activity, R.id.reg_button, R.id.reg_username, "carol", R.id.reg_password, "pw");
        TestServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new user is looked up by the login string the app saved, which also proves that the
        // string maps to a server user.
        StubServer.User carol = server.users.get(login().getString("loginstr", ""));
        assertEquals("carol", carol.name);
        assertEquals("pw", carol.password);
        // The in-memory login string must match too, not only the stored preference.
        assertEquals(carol.loginString, UrlConfig.loginStr);
        assertEquals("carol", login().getString("username", ""));
        assertNoUrlHas("pw");
    }

    @Test
    public void changePasswordTellsServerAndClearsSavedPassword() throws Exception {
        // A saved password is seeded so the test can see it cleared once the change succeeds.
        login().edit().putString("password", "secret").commit();
        ManageAccountActivity manage = open("Manage account", ManageAccountActivity.class);
        // Row 1 of the manage list opens the password change, as manageAccountRowsOpenTheirScreens
        // checks.
        manage.listView.performItemClick(null, 1, 0);
        ChangePasswordActivity activity = next(manage, ChangePasswordActivity.class);
        submit(activity, R.id.password_submit, R.id.old_password, "nope", R.id.new_password, "fresh");
        waitForToast("The old password is wrong.");
        assertFalse(activity.isFinishing());
        submit(activity, R.id.password_submit, R.id.old_password, "secret", R.id.new_password, "fresh");
        TestServer.waitFor(activity::isFinishing);
        // The success toast is awaited after the finish, so it may appear while the screen closes.
        waitForToast("The password is changed.");
        assertEquals("fresh", alice.password);
        // Reading with a null default tells an empty stored value from a missing key, and the
        // password must be stored as empty.
        assertEquals("", login().getString("password", null));
        assertNoUrlHas("nope", "secret", "fresh");
    }

    @Test
    public void changeUsernameRenamesOnServerAndSavedNameFollows() throws Exception {
        ManageAccountActivity manage = open("Manage account", ManageAccountActivity.class);
        manage.listView.performItemClick(null, 0, 0);
        ChangeUsernameActivity activity = next(manage, ChangeUsernameActivity.class);
        // The old name field must hold the current name. The server renames the user, and the
        // saved name must follow.
        submit(activity, R.id.username_submit, R.id.old_username, "alice", R.id.new_username, "alicia");
        waitForToast("Your user name is now alicia.");
        assertEquals("alicia", alice.name);
        assertEquals("alicia", login().getString("username", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manageAccountRowsOpenTheirScreens() throws Exception {
        ManageAccountActivity manage = open("Manage account", ManageAccountActivity.class);
        assertEquals(manage.getString(R.string.manage_account), ((TextView) manage.findViewById(R.id.titleText)).getText().toString());
        // The expected row order. The count check below fails if a row is added or removed.
        Class<?>[] screens = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        assertEquals(screens.length, manage.listView.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            manage.listView.performItemClick(null, i, 0);
            Intent intent = shadowOf(manage).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Every row's intent must carry isExtends set to true.
            assertTrue(intent.getBooleanExtra("isExtends", false));
        }
    }

    @Test
    public void userInfoShowsUserAndLogsOut() throws Exception {
        ManageAccountActivity manage = open("Manage account", ManageAccountActivity.class);
        manage.listView.performItemClick(null, 3, 0);
        UserInfoActivity info = next(manage, UserInfoActivity.class);
        TextView name = info.findViewById(R.id.user_info_name);
        // UserInfoPanel sets the name from a posted Runnable after its request, so the test waits
        // for the server's name to appear.
        TestServer.waitFor(() -> name.getText().toString().equals("alice"));
        info.findViewById(R.id.user_info_button).performClick();
        // Confirming logout must finish the screen with result 1 and empty both the stored and the
        // in-memory login string.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("", login().getString("loginstr", null));
        assertEquals("", UrlConfig.loginStr);

        // A screen built after logout finds no saved login, so its button raises the guest prompt
        // with Register and Not now.
        UserInfoActivity guest = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        guest.findViewById(R.id.user_info_button).performClick();
        AlertDialog prompt = dialog();
        assertEquals("Register", prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Not now", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button of the guest prompt starts login and closes the user info screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());
    }

    @Test
    public void startPromptLoginOrRegisterLeadsIntoApp() throws Exception {
        StubServer.User dave = server.addUser("dave");
        dave.password = "pw";
        // Runs the startup prompt directly on the home screen's content loader, which the test
        // expects to be a StartUpMonitorRunnable.
        new RegPromptRunnable((StartUpMonitorRunnable) main.getLoadContentRunnable(home)).run();
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        logIn(activity, "dave", "pw");
        // Handing RESULT_OK back to home must bring the latch to zero and leave the new user's
        // login string in memory.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(0, main.getLatch().getCount());
        assertEquals(dave.loginString, UrlConfig.loginStr);

        // A second run checks the neutral button, which starts registration, also with request
        // code 1.
        new RegPromptRunnable((StartUpMonitorRunnable) main.getLoadContentRunnable(home)).run();
        press(AlertDialog.BUTTON_NEUTRAL);
        started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RegActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }
}
