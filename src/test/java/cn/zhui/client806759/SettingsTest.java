/*
 * Robolectric tests of the options menu, the local settings screen, the notice-checking service
 * CheckNewService, the update check and logout, each run against a fresh stub server that has user
 * "alice". Settings are read back from the app's default shared preferences file, and started or
 * stopped services, notifications, dialogs and toasts are read through Robolectric shadows.
 * openOptions sets the static login fields and then launches the fourth home menu entry from a
 * plain host activity, so the options screen sees a logged-in user without main being built. Tests
 * change SettingsRoutes data (notices, releases, tokens), clear users or stop the server to steer
 * what the next request returns.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.AsyncTask;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubserver.SettingsRoutes;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ShopDetail;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    /**
     * Only registered with the server here; the tests that build main save its login first.
     */
    private StubServer.User user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.addUser("alice");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ShadowApplication app() {
        // The application's shadow records the services started and stopped through it.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences settings() {
        // "<package>_preferences" opened with mode 0 (MODE_PRIVATE) is the file Android's default
        // shared preferences use, so this reads what the settings screen wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client806759_preferences", 0);
    }

    private static String service(Intent intent) {
        // Gives the started class name, or null when no intent is queued, so a missing service
        // compares as null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the home menu's options item as the logged-in user. */
    private OptionListActivity openOptions() throws Exception {
        // Both static fields are set before the launch, which stands in for the login main would
        // otherwise load.
        UrlConfig.loginStr = user.loginString;
        MyApplication.loggedIn = true;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Entry 3 of the server's home "menu" array is the options item; it goes through
        // ActionLauncher just as a tap would.
        ActionLauncher.launch(host, new ActionItem(server.home.getJSONArray("menu").getJSONObject(3)), null);
        return Robolectric.buildActivity(OptionListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static View row(OptionListActivity activity, int position) {
        return activity.listView.getAdapter().getView(position, null, activity.listView);
    }

    private static AlertDialog waitForDialog() throws Exception {
        // The cast below relies on the latest dialog being a showing AlertDialog, which this wait
        // checks first.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeMenuOpensOptionsAndSettingsRowOpensSettings() throws Exception {
        TestServer.saveLogin(user);
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> menu.getAdapter() != null);
        // Clicks the fourth menu row, passing position 3 and id 3.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String[] titles = { "Settings", "Check update", "Log out" };
        int[] icons = { R.drawable.icon_menu0, R.drawable.icon_menu2, R.drawable.icon_menu3 };
        assertEquals(3, options.listView.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = row(options, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.option_title)).getText().toString());
            // Each icon is matched by the resource id its drawable was created from.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.option_icon)).getDrawable()).getCreatedFromResId());
        }
        row(options, 0).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the preference with that key in the settings list. */
    private static void tap(LocalSettingsActivity activity, String key) {
        ListView list = activity.getListView();
        // Clicks every row whose preference key matches, then idles the looper so the posted work
        // of the click handlers runs.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void choose(LocalSettingsActivity activity, String key, int item) {
        tap(activity, key);
        // Picks the entry at this index in the dialog the tap opened, e.g. index 6 for "starttime"
        // stores "6" with summary "6:00".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsStoreChoicesWithSummariesAndRunTheService() throws Exception {
        LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        assertEquals("On", activity.findPreference("bgnotification").getSummary().toString());
        tap(activity, "bgnotification");
        // Turning the notice setting off stops CheckNewService and saves false; turning it back on
        // starts the service again.
        assertEquals(CheckNewService.class.getName(), service(app().getNextStoppedService()));
        assertEquals("Off", activity.findPreference("bgnotification").getSummary().toString());
        assertFalse(settings().getBoolean("bgnotification", true));
        tap(activity, "bgnotification");
        assertEquals(CheckNewService.class.getName(), service(app().getNextStartedService()));
        assertTrue(settings().getBoolean("bgnotification", false));
        tap(activity, "vibrate");
        assertEquals("On", activity.findPreference("vibrate").getSummary().toString());
        assertTrue(settings().getBoolean("vibrate", false));
        // Choosing the first interval stores "5" and restarts the service, which shows as one stop
        // followed by one start.
        choose(activity, "interval", 0);
        assertEquals("Every 5 minutes", activity.findPreference("interval").getSummary().toString());
        assertEquals("5", settings().getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), service(app().getNextStoppedService()));
        assertEquals(CheckNewService.class.getName(), service(app().getNextStartedService()));
        choose(activity, "starttime", 6);
        choose(activity, "endtime", 20);
        assertEquals("6:00", activity.findPreference("starttime").getSummary().toString());
        assertEquals("20:00", activity.findPreference("endtime").getSummary().toString());
        // Hours are stored as strings, while the summaries add ":00".
        assertEquals("6", settings().getString("starttime", ""));
        assertEquals("20", settings().getString("endtime", ""));
    }

    @Test
    public void noticeOpensItsAlertWhoseOpenStartsTheAppAtItsItem() throws Exception {
        UrlConfig.loginStr = user.loginString;
        // Opens the notice hours from 0 to 23 before the service starts.
        settings().edit().putString("starttime", "0").putString("endtime", "23").commit();
        // Starts the service with flags 0 and start id 1.
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The stub server holds two notices, which become notifications 1 and 2.
        TestServer.waitFor(() -> shadowOf(manager).size() == 2);
        // Builds the alert from the intent saved inside notification 2's content PendingIntent.
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(shadowOf(manager).getNotification(2).contentIntent).getSavedIntent()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Harbour Fish Grill has opened.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(alert.isFinishing());
        // The login is saved before main is built from the alert's intent, so main can load its
        // home.
        TestServer.saveLogin(user);
        main home = Robolectric.buildActivity(main.class, shadowOf(alert).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // main passes on the notice's item by starting a screen whose "AroundShopDetail" extra is
        // shop 9.
        assertEquals(9, ((ShopDetail) shadowOf(home).getNextStartedActivity().getSerializableExtra("AroundShopDetail")).id);
    }

    @Test
    public void serviceNotifiesNewNoticesAtTheIntervalInsideTheHours() throws Exception {
        UrlConfig.loginStr = user.loginString;
        settings().edit().putBoolean("vibrate", true).putString("starttime", "0").putString("endtime", "23").commit();
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.waitFor(() -> shadowOf(manager).size() == 2);
        Notification first = shadowOf(manager).getNotification(1);
        assertEquals("Tea House Lin has spring cakes on Saturday.", shadowOf(first).getContentText().toString());
        // With "vibrate" on, the notification carries a vibrate pattern.
        assertNotNull(first.vibrate);
        SettingsRoutes.of(server).notices.put(new JSONObject().put("ID", 3).put("Content", "Stalls open at nine."));
        // Fifteen minutes of looper time passes the service's next scheduled check, which finds
        // the new notice 3.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        TestServer.waitFor(() -> shadowOf(manager).size() == 3);
        assertEquals("Stalls open at nine.", shadowOf(shadowOf(manager).getNotification(3)).getContentText().toString());
        // Outside the hours nothing is asked.
        String later = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
        settings().edit().putString("starttime", later).putString("endtime", later).commit();
        SettingsRoutes.of(server).notices.put(new JSONObject().put("ID", 4).put("Content", "Late notice"));
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        // The sleep gives any background request time to post back before the final idle, so the
        // count staying at 3 shows notice 4 was never shown.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(3, shadowOf(manager).size());
    }

    @Test
    public void checkUpdateShowsNewVersionNewestMessageAndError() throws Exception {
        OptionListActivity activity = openOptions();
        View row = row(activity, 1);
        row.performClick();
        AlertDialog dialog = waitForDialog();
        String url = server.url() + "/download/client-1.2.apk";
        // The message lists the current version, the new one, its release day and the download
        // URL.
        assertEquals("Current version：1.0\nNew version：1.2\nReleased：2026-11-20\n" + url, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the download URL with ACTION_VIEW.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(url, download.getDataString());
        // Removing the third release entry leaves no newer version, so the next check only toasts.
        SettingsRoutes.of(server).releases.remove(2);
        row.performClick();
        TestServer.waitFor(() -> "You have the newest version.".equals(ShadowToast.getTextOfLatestToast()));
        // With the server down, the check ends in the network_error toast.
        server.stop();
        row.performClick();
        TestServer.waitFor(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirmLogout(OptionListActivity activity) {
        // Row 2 is "Log out"; its confirm dialog's positive button starts the logout.
        row(activity, 2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logoutUnbindsTheTokenKeepsTheLoginAndClosesWith10099() throws Exception {
        // A token "t1" is stored for the login, and the logout must remove it on the server.
        SettingsRoutes.of(server).tokens.put(user.loginString, "t1");
        OptionListActivity activity = openOptions();
        confirmLogout(activity);
        assertTrue(ShadowDialog.getShownDialogs().contains(OptionListActivity.getProgressDialog(activity)));
        TestServer.waitFor(activity::isFinishing);
        assertEquals("You are logged out.", ShadowToast.getTextOfLatestToast());
        // A successful logout closes the screen with result code 10099 and clears the static
        // loggedIn flag.
        assertEquals(10099, shadowOf(activity).getResultCode());
        assertFalse(MyApplication.loggedIn);
        assertFalse(SettingsRoutes.of(server).tokens.containsKey(user.loginString));
        // The saved login still loads the home; an unknown login's logout fails.
        TestServer.home(user);
        // With no users the server rejects the login, so this logout fails.
        server.users.clear();
        OptionListActivity again = openOptions();
        confirmLogout(again);
        TestServer.waitFor(() -> "Logout failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // A failed logout keeps the screen open and hides the progress dialog.
        assertFalse(OptionListActivity.getProgressDialog(again).isShowing());
        // With no server the logout fails the same way.
        server.stop();
        // Clears the earlier "Logout failed." toast, so the wait below needs a new one.
        ShadowToast.reset();
        confirmLogout(again);
        TestServer.waitFor(() -> "Logout failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OptionListActivity.getProgressDialog(again).isShowing());
    }

    @Test
    public void startRunsTheNoticeServiceWhenNotRunning() throws Exception {
        TestServer.saveLogin(user);
        // The first main finds no running notice service and starts it.
        Robolectric.buildActivity(main.class).setup();
        TestServer.waitFor(() -> CheckNewService.class.getName().equals(service(app().peekNextStartedService())));
        // Clears that record, so only a later start would show up.
        app().clearStartedServices();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), CheckNewService.class);
        // Lists CheckNewService as running in the ActivityManager shadow, so the second main sees
        // it.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        main again = Robolectric.buildActivity(main.class).setup().get();
        // Waits for main's background task to finish, so the check for a start comes after main
        // has decided.
        TestServer.waitFor(() -> main.getBackgroundTask(again) != null && main.getBackgroundTask(again).getStatus() == AsyncTask.Status.FINISHED);
        // No start was recorded, since the service was already running.
        assertNull(app().peekNextStartedService());
    }
}
