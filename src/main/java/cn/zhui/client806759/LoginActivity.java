/*
 * Shows the login screen by adding a LoginLayout, built with this activity, to the contentLayout
 * supplied by BaseActivity; getHandler gives outside code a handler bound to the main looper.
 */
package cn.zhui.client806759;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.LoginLayout;

/** The login screen: user name and password, checked by the server. */
public class LoginActivity extends BaseActivity {
    /**
     * Bound to the main looper, so work posted through getHandler runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new LoginLayout(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }
}
