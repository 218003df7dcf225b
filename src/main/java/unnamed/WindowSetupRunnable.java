/*
 * Configures the window from the start configuration, sets the main layout, schedules the delayed
 * start, and loads the start page into the Cordova web view. Full-screen mode drops the title bar
 * and sets the full-screen flag; otherwise the window is forced out of full-screen and titled with
 * the app name.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.zhui.client806759.R;
import cn.zhui.client806759.main;

import org.apache.cordova.CordovaWebView;

public final class WindowSetupRunnable implements Runnable {
    final main activity;
    
    public WindowSetupRunnable(main activity) {
        this.activity = activity;
    }
    
    public final void run() {
        if (main.getContent(activity).startConfig.fullScreen) {
            // requestWindowFeature has to run before the activity's content is set below, because
            // the platform rejects window features requested afterwards.
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.setTitle(R.string.app_name);
        }
        // Landscape wins when both orientation flags are set; with neither set, the orientation is
        // left unchanged.
        if (main.getContent(activity).startConfig.landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
        } else if (main.getContent(activity).startConfig.portrait) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏
        }

        activity.setContentView(R.layout.main);

        int startmillis = main.getContent(activity).startConfig.startMillis;
        // A zero or negative delay falls back to 3000 ms.
        if (startmillis <= 0) {
            startmillis = 3000;
        }
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one.
        new Handler().postDelayed(new DelayedStartRunnable(this), startmillis);

        // The view is looked up only after setContentView, since findViewById has no layout to
        // search before that.
        activity.cordovaView = (CordovaWebView) activity.findViewById(R.id.tutorialView);
        activity.cordovaView.loadUrl("file:///android_asset/www/" + main.getContent(activity).startConfig.startPage);
    }
}
