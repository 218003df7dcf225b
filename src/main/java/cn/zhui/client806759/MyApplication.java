package cn.zhui.client806759;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

/** App-wide state: the running screens, the login and the shop's counters. */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static Activity currentActivity;
    public static Context currentContext;
    public static boolean loggedIn;
    public static int shopCartCount;
    public static boolean backgroundTaskDisabled;
    /** Set to leave the comments out of item pages. */
    public static boolean commentsDisabled;
    private final List<Activity> activities = new ArrayList<Activity>();
    private boolean loading;
    /** The map engine, made by the first map screen. */
    public BMapManager mapManager;
    /** Cleared when the map engine refuses the app's key. */
    public boolean permissionGranted = true;
    /** The user as the phone login left it. */
    public static unnamed.UserInfo userInfo;
    /** The sources of the phone login's shop link and second link (home content's config); null or "": none. */
    public static String shopSourceId;
    public static String secondSourceId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                activities.add(activity);
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                currentContext = activity;
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /** Closes every screen of the app. */
    public void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public static boolean isLoading(MyApplication application) {
        return application.loading;
    }

    public static void setLoading(MyApplication application, boolean loading) {
        application.loading = loading;
    }
}
