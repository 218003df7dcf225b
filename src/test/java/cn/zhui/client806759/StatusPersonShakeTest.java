/*
 * Robolectric tests for the status, person and shake screens reached from the home menu, run
 * against a stub server. setUp starts a fresh server, adds the user "alice" and saves her login,
 * so every `main` start here has a saved login. open builds `main`, waits for its menu, taps the
 * row with the given title and returns the BaseActivity built from the started intent by next.
 * page and title read what that screen shows: the HTML last loaded into its web view and its title
 * text.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class StatusPersonShakeTest {
    private StubServer server;
    /**
     * Kept so unreachableServerOffersRetryThatLoads can put the same login back on a restarted
     * server.
     */
    private StubServer.User user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.addUser("alice");
        TestServer.saveLogin(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app and taps the home menu's item of that title. */
    private BaseActivity open(String title) throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> menu.getAdapter() != null);
        // Rows are built fresh through getView to read their text, and every row whose text equals
        // the title is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (((TextView) row.findViewById(R.id.main_item_text)).getText().toString().equals(title)) {
                menu.performItemClick(row, i, i);
            }
        }
        return next(home);
    }

    /** The screen that activity started, created. */
    private static BaseActivity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static String page(BaseActivity activity) {
        // Looks for statusWeb inside the content layout's first child and falls back to that
        // child's own first child when it is not found.
        WebView web = (WebView) ((View) activity.contentLayout.getChildAt(0)).findViewById(R.id.statusWeb);
        if (web == null) {
            web = (WebView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(0);
        }
        // Returns an empty string until something is loaded, so contains checks inside waitFor
        // keep polling rather than throwing.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.titleText)).getText().toString();
    }

    @Test
    public void statusPageShowsAndHostGetsTitle() throws Exception {
        BaseActivity activity = open("A status");
        TestServer.waitFor(() -> page(activity).contains("The old rail bridge at dawn"));
        assertTrue(page(activity).contains("5 comments · 2 reposts"));
        assertEquals("Ana Lima", title(activity));
    }

    @Test
    public void commentsPageOnAndRepostsSwitch() throws Exception {
        BaseActivity activity = open("A status");
        ListView list = activity.findViewById(R.id.statusList);
        // The first comments page (3 of 5) comes with the page, followed by the "more" row.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(activity.getString(R.string.status_more), text(list, 3));
        // Three comments plus the "more" row make 4 rows; after the tap, 5 rows hold all five
        // comments and the "more" row is no longer there.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("Chen Wei: Going there on Sunday.", text(list, 4));
        activity.findViewById(R.id.statusReposts).performClick();
        // Switching to reposts replaces the rows with the two reposts the status page counted.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Chen Wei: Worth getting up early for.", text(list, 0));
        assertEquals("Ben Ortiz: My commute, seen properly.", text(list, 1));
    }

    private static String text(ListView list, int position) {
        // Each row the adapter returns is itself the TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void removedStatusOffersItsAuthorWithoutRetry() throws Exception {
        // Set on the server before open, so the status load returns a dialog offering one action,
        // its author, and no retry.
        server.home.getJSONArray("menu").getJSONObject(3).put("target", "3");
        BaseActivity activity = open("A status");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, actions.getAdapter().getCount());
        assertEquals("Chen Wei", actions.getAdapter().getItem(0).toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        // Tapping the author starts another BaseActivity, which shows that person's page.
        BaseActivity person = next(activity);
        TestServer.waitFor(() -> page(person).contains("Bakes bread on Sundays."));
        assertEquals("Chen Wei", title(person));
    }

    @Test
    public void unreachableServerOffersRetryThatLoads() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> menu.getAdapter() != null);
        // The greedy pattern drops everything up to the last colon, so a URL ending in ":5123"
        // yields 5123.
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        // The fourth menu item is tapped only after the server is stopped, so this screen's load
        // fails and a dialog appears.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        BaseActivity activity = next(home);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.close), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The new server starts with no users, so alice is put back under her login string before
        // the retry.
        server = StubServer.start(port);
        server.users.put(user.loginString, user);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> page(activity).contains("The old rail bridge at dawn"));
    }

    @Test
    public void personPageShowsAndReloads() throws Exception {
        BaseActivity activity = open("A person");
        TestServer.waitFor(() -> page(activity).contains("visits: 1"));
        assertTrue(page(activity).contains("Takes photos of old bridges."));
        assertEquals("Ana Lima", title(activity));
        // Reload fetches the page again, and the visit count it shows rises from 1 to 2.
        shadowOf(activity).clickMenuItem(R.string.reload);
        TestServer.waitFor(() -> page(activity).contains("visits: 2"));
    }

    @Test
    public void shakeFindsItemsThenNothing() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens so the screen can find a default
        // sensor of that type.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BaseActivity activity = open("Shake");
        TextView row = (TextView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(1);
        shake(sensors);
        TestServer.waitFor(() -> row.getVisibility() == View.VISIBLE);
        String first = row.getText().toString();
        row.performClick();
        ActionItem opened = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
        // The row's text starts with the opened item's title followed by a newline.
        assertTrue(first.startsWith(opened.title + "\n"));
        shake(sensors);
        TestServer.waitFor(() -> !row.getText().toString().equals(first));
        shake(sensors);
        // A third shake finds nothing, which shows a dialog with the shake_failed message.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.shake_failed),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    private static void shake(SensorManager sensors) {
        // Two seconds of looper time pass before each reading, which spaces the shakes apart; then
        // one accelerometer reading goes to every registered listener.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 30, 5, 9 }).build());
    }
}
