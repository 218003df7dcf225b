/*
 * Inflates the account layout into itself, reads the saved login string, and labels the button
 * from it. The button gets a LogoutClickListener with that same string. With no login the name
 * shows the guest text and the constructor stops there. Otherwise a worker thread asks the
 * server's UserInfo path, and a main-looper Handler puts the answer into the name field, because
 * views are touched only on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client806759.R;
import cn.zhui.client806759.UserInfoActivity;

/**
 * The user info: the name of the logged-in user as the server knows it, and a button that logs
 * out, or, with nobody logged in, offers login and registration.
 */
public final class UserInfoPanel extends RelativeLayout {
    final UserInfoActivity activity;

    public UserInfoPanel(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.account_user_info, this);
        final TextView name = (TextView) findViewById(R.id.user_info_name);
        TextView button = (TextView) findViewById(R.id.user_info_button);
        // An empty string means nobody is logged in, and the listener is given the same value.
        String login = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        button.setText(login.equals("") ? R.string.login : R.string.user_logout);
        button.setOnClickListener(new LogoutClickListener(this, activity, login));
        if (login.equals("")) {
            name.setText(R.string.guest);
            return;
        }
        // getCommonParams starts with "&", so the query reads "?&LoginStr=…". The login sent is
        // UrlConfig.loginStr, not the preference read above.
        final String url = UrlConfig.getBaseUrl(context, "") + "/passport/UserInfo." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                String text;
                try {
                    JSONObject json = HttpClient.request(UserInfoPanel.this.activity, url, 0, false, true);
                    StatusInfo status = new StatusInfo(json.optJSONObject("StatusInfo"));
                    // When the status fails, the server's message is shown in place of the name.
                    // Any exception, from the network or from parsing, shows the network error
                    // text instead.
                    text = status.success ? json.optString("userName") : status.message;
                } catch (Exception e) {
                    text = UserInfoPanel.this.activity.getString(R.string.network_error);
                }
                // A final copy is needed, because text is assigned in two branches and the posted
                // Runnable can only capture a final variable.
                final String shown = text;
                handler.post(new Runnable() {
                    public void run() {
                        name.setText(shown);
                    }
                });
            }
        }).start();
    }
}
