/*
 * Starts the app's sign-in sequence, then blocks until the shared latch opens, and loads user
 * content if a login string exists. It reads the saved login string from the "login" preferences
 * into UrlConfig.loginStr. It then picks one of four paths: log in for the first time, post
 * auto-registration, post a registration prompt, or log in when already registered. Work for the
 * UI is posted through main's handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client806759.R;
import cn.zhui.client806759.main;

public final class StartUpMonitorRunnable implements Runnable {
    final main activity;
    
    public StartUpMonitorRunnable(main activity) {
        this.activity = activity;
    }
    
    public final void run() {
        try {
            ApiClient.debug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");

            main.getHandler().post(new LoadStartRunnable(this));

            SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
            main.setPreferences(activity, new PreferencesUtil(sp));

            String loginstr = main.getPreferences(activity).getString("loginstr");
            UrlConfig.loginStr = loginstr;

            // Only the two login paths count the latch down here. The auto-register and prompt
            // paths do not, so await below returns only once something else counts it down.
            if (!loginstr.equals("") && main.hasRegistered == false) {
                // login
                ApiClient.log("has reg");
                main.hasRegistered = true;
                UrlConfig.loginStr = loginstr;
                main.onLogin(activity);
                main.getLatch().countDown();
                ApiClient.debug("ZhuiDebug", "latch.countDown()");
            } else if (loginstr.equals("") && !activity.getString(R.string.AutoReg).equals("")) {
                // Auto Regist
                ApiClient.log("no reg,auto reg");
                main.getHandler().post(new AutoRegRunnable(this));
            } else if (loginstr.equals("") && activity.getString(R.string.AutoReg).equals("")) {
                // reg
                ApiClient.log("no reg,no reg");
                main.getHandler().post(new RegPromptRunnable(this));
            } else {
                // login
                ApiClient.log("has login");
                UrlConfig.loginStr = loginstr;
                main.onLogin(activity);
                main.getLatch().countDown();
                ApiClient.debug("ZhuiDebug", "latch.countDown()");
            }

            ApiClient.debug("ZhuiDebug", "latch.await()");
            main.getLatch().await();

            ApiClient.debug("ZhuiDebug", "username = " + (sp.getString("username", "")));
            // UrlConfig.loginStr is read again after the wait, so a login string set while waiting
            // also leads to user content loading.
            if (!UrlConfig.loginStr.equals("")) {
                main.loadUserContent(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an interrupted wait, clears loading and posts the error
            // runnable; the return skips the final log.
            main.setLoading(activity, false);
            main.getHandler().post(new LoadErrorRunnable(this, e));
            return;
        } // end try
        ApiClient.debug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
    }
}
