/*
 * Runs the registration on a new thread, saves the returned login string to the "login"
 * preferences and to UrlConfig, then calls main.onLogin. On any failure it turns off loading and
 * posts a LoadErrorRunnable to main's handler.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import cn.zhui.client806759.main;

/**
 * Registers a new user on the server and saves its login, off the UI thread, then lets the
 * start-up worker go on.
 */
public final class AutoRegRunnable implements Runnable {
    private StartUpMonitorRunnable monitor;

    public AutoRegRunnable(StartUpMonitorRunnable monitor) {
        this.monitor = monitor;
    }

    public final void run() {
        new Thread(new Runnable() {
            public void run() {
                register();
                // Counted down after every attempt, failed ones included, since register catches
                // every exception; a thread waiting on the latch is released either way.
                main.getLatch().countDown();
            }
        }).start();
    }

    private void register() {
        main activity = monitor.activity;
        try {
            JSONObject json = ApiClient.autoRegister(activity);
            StatusInfo status = new StatusInfo(json.optJSONObject("StatusInfo"));
            // A failed status becomes an exception so it takes the same error path as a network
            // failure.
            if (!status.success) {
                throw new Exception(status.message);
            }
            activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                    .putString("loginstr", json.getString("loginString"))
                    .putString("username", json.optString("userName")).commit();
            UrlConfig.loginStr = json.getString("loginString");
            main.onLogin(activity);
        } catch (Exception e) {
            e.printStackTrace();
            main.setLoading(activity, false);
            main.getHandler().post(new LoadErrorRunnable(monitor, e));
        }
    }
}
