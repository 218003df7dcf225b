/*
 * Runs start-up on the main screen. onCreate shows the last saved home content, wires the views
 * and starts a monitor thread. onActivityResult counts down the shared latch after a login comes
 * back. loadUserContent fetches fresh content with a blocking call, saves it, and posts the home
 * page build and any alert item to the main-thread handler. Other classes work on the activity's
 * private views, content and tasks through the static accessors. The static handler, latch and
 * flag are shared by all of them.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.zhui.client806759.component.ModulePageLayout;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.AlarmInfo;
import unnamed.ApiClient;
import unnamed.BackgroundTask;
import unnamed.CartCountTask;
import unnamed.HomeContent;
import unnamed.MainPageLoader;
import unnamed.OpenItemRunnable;
import unnamed.PreferencesUtil;
import unnamed.StartUpMonitorRunnable;
import unnamed.UrlConfig;
import unnamed.WindowSetupRunnable;

/**
 * The launcher: shows the start page, logs the user in (saved login, auto-registration or the
 * registration prompt), loads the home content from the server and shows it.
 */
public class main extends Activity implements CordovaInterface {
    public static boolean hasRegistered;
    public static String tsid = "";
    /**
     * Main-looper handler, replaced in each onCreate. loadUserContent posts through it, so
     * loadUserContent must only run after onCreate.
     */
    private static Handler handler;
    /**
     * Counted down once, by onActivityResult after a login. A latch that has reached zero cannot
     * be reset, so onCreate and getLoadContentRunnable put a new one in its place.
     */
    private static CountDownLatch latch = new CountDownLatch(1);
    private static boolean contentLoaded;

    public CordovaWebView cordovaView;
    private HomeContent content;
    private PreferencesUtil preferences;
    private ListView listView;
    private GridView gridView;
    private WebView webView;
    private View moduleLayout;
    private ModulePageLayout moduleBuilder;
    private GridView toolbarGrid;
    private ActionHolder toolbarAdapter;
    private CartCountTask cartCountTask;
    private BackgroundTask backgroundTask;
    /**
     * Cached pool handed to Cordova through getThreadPool; it creates threads as tasks need them.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        // A fresh latch per creation, so this start-up never sees a latch that an earlier instance
        // has already counted down.
        latch = new CountDownLatch(1);
        // The start page needs a content before the server answers: the last one saved, or none.
        try {
            // Reads the saved JSON, or "{}" when nothing is saved. A parse error also falls back
            // to empty content, so content is never null after this step.
            content = new HomeContent(new JSONObject(getSharedPreferences("home", MODE_PRIVATE).getString("content", "{}")));
        } catch (Exception e) {
            content = new HomeContent(new JSONObject());
        }
        new WindowSetupRunnable(this).run();
        listView = (ListView) findViewById(R.id.menuList);
        gridView = (GridView) findViewById(R.id.menuGrid);
        webView = (WebView) findViewById(R.id.webView);
        moduleLayout = findViewById(R.id.moduleLayout);
        moduleBuilder = new ModulePageLayout(this, (android.view.ViewGroup) moduleLayout);
        toolbarGrid = (GridView) findViewById(R.id.toolbarGrid);
        // Reload shows the loading indicator, then starts a new start-up run on its own thread.
        // getLoadContentRunnable replaces the latch before that thread exists.
        findViewById(R.id.ReloadButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setLoading(main.this, true);
                new Thread(getLoadContentRunnable(main.this)).start();
            }
        });
        // The first start-up run; it uses the latch created above.
        new Thread(new StartUpMonitorRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login or registration screen opened by the prompt saved the login.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Reads the login string from the "login" preferences, empty if none is saved. It is
            // set before onLogin and the countdown, so a thread released by the latch already sees
            // it.
            UrlConfig.loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
            onLogin(this);
            latch.countDown();
        }
    }

    @Override
    protected void onDestroy() {
        // cordovaView is only destroyed if one was ever set.
        if (cordovaView != null) {
            cordovaView.handleDestroy();
        }
        super.onDestroy();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    /** A new start-up run, with a latch of its own. */
    public static Runnable getLoadContentRunnable(main activity) {
        // Replaced before the runnable is made, so from here on getLatch returns the new latch.
        // onActivityResult counts down whichever latch is current at that moment.
        latch = new CountDownLatch(1);
        return new StartUpMonitorRunnable(activity);
    }

    public static void onLogin(main activity) {
        MyApplication.loggedIn = true;
    }

    /** Fetches the user's home content, keeps it for the next start and shows it. */
    public static void loadUserContent(main activity) throws Exception {
        // Blocking network fetch. Any failure reaches the caller as an exception.
        JSONObject json = ApiClient.fetchHomeContent(activity);
        HomeContent loaded = new HomeContent(json);
        // A server-reported failure becomes an exception carrying the server's message. It is
        // thrown before anything is saved or shown, so the last good content stays in place.
        if (!loaded.status.success) {
            throw new Exception(loaded.status.message);
        }
        // commit writes synchronously, so the next onCreate can show this content before the
        // server answers.
        activity.getSharedPreferences("home", MODE_PRIVATE).edit().putString("content", json.toString()).commit();
        activity.content = loaded;
        MyApplication.shopSourceId = loaded.config.shopSourceId;
        MyApplication.secondSourceId = loaded.config.secondSourceId;
        // The home page is built on the main looper. The alert item below is posted after it and
        // runs in order behind it.
        handler.post(new MainPageLoader(activity));
        // Opened from a notice's alert: its item opens once the home shows, once.
        AlarmInfo notice = new AlarmInfo(activity.getIntent());
        if (notice.zhuiType != 0) {
            activity.getIntent().removeExtra("ZhuiType");
            ActionItem item = new ActionItem();
            // The item is built from the notice's type, and its numeric id becomes a string id;
            // for example, zhuiId 42 gives "42".
            item.actionType = notice.zhuiType;
            item.id = String.valueOf(notice.zhuiId);
            handler.post(new OpenItemRunnable(activity, item));
        }
    }

    public static HomeContent getContent(main activity) {
        return activity.content;
    }

    public static HomeContent.Config getConfig(main activity) {
        return activity.content.config;
    }

    /** The menu items as rows of the home adapters. */
    public static List<Map<String, Object>> getMenuData(main activity) {
        // One map per menu item, in menu order, with the keys "ItemImage", "ItemText" and
        // "ItemComment". Renaming a key breaks any adapter that maps it. An empty menu gives an
        // empty list.
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (ActionItem item : activity.content.menuItems) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("ItemImage", item.icon);
            row.put("ItemText", item.title);
            row.put("ItemComment", item.comment);
            rows.add(row);
        }
        return rows;
    }

    public static List<ActionItem> getToolbarItems(main activity) {
        return activity.content.toolbarItems;
    }

    public static boolean isCartCountEnabled(main activity) {
        return activity.content.cartCountEnabled;
    }

    public static ListView getListView(main activity) {
        return activity.listView;
    }

    public static GridView getGridView(main activity) {
        return activity.gridView;
    }

    public static WebView getWebView(main activity) {
        return activity.webView;
    }

    public static void showWebView(main activity) {
        activity.listView.setVisibility(View.GONE);
        activity.gridView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    public static View getModuleLayout(main activity) {
        return activity.moduleLayout;
    }

    public static ModulePageLayout getModuleBuilder(main activity) {
        return activity.moduleBuilder;
    }

    public static GridView getToolbarGrid(main activity) {
        return activity.toolbarGrid;
    }

    public static ActionHolder getToolbarAdapter(main activity) {
        return activity.toolbarAdapter;
    }

    public static void setToolbarAdapter(main activity, ActionHolder adapter) {
        activity.toolbarAdapter = adapter;
    }

    public static CartCountTask getCartCountTask(main activity) {
        return activity.cartCountTask;
    }

    public static void setCartCountTask(main activity, CartCountTask task) {
        activity.cartCountTask = task;
    }

    public static BackgroundTask getBackgroundTask(main activity) {
        return activity.backgroundTask;
    }

    public static void setBackgroundTask(main activity, BackgroundTask task) {
        activity.backgroundTask = task;
    }

    public static PreferencesUtil getPreferences(main activity) {
        return activity.preferences;
    }

    public static void setPreferences(main activity, PreferencesUtil preferences) {
        activity.preferences = preferences;
    }

    /** The app's settings (those of the settings screen, and the push token sent). */
    public static PreferencesUtil getSpUtil() {
        // Builds a new wrapper over the named preferences file on every call. It goes through the
        // application instance, so it needs no activity.
        return new PreferencesUtil(MyApplication.instance.getSharedPreferences("cn.zhui.client806759_preferences", MODE_PRIVATE));
    }

    public static boolean isServiceRunning(Context context, String className) {
        // Compares the full class name of each running service; Integer.MAX_VALUE asks for every
        // service at once. If no service matches, the method returns false.
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isContentLoaded() {
        return contentLoaded;
    }

    public static void setContentLoaded(boolean loaded) {
        contentLoaded = loaded;
    }

    /** Shows or hides the loading indicator; safe from any thread. */
    public static void setLoading(final main activity, final boolean loading) {
        // runOnUiThread runs the change at once when already on the UI thread and queues it
        // otherwise. The final parameters are captured by the Runnable.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    // CordovaInterface, for the start page's Cordova view.

    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        // The plugin argument is dropped. The result arrives in this activity's onActivityResult,
        // where only request code 1 is acted on.
        startActivityForResult(intent, requestCode);
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * No messages are handled; every message is answered with null.
     */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
