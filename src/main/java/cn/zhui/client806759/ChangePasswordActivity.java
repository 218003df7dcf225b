package cn.zhui.client806759;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.ChangePasswordLayout;

/** Changes the logged-in user's password: the old one and the new one. */
public class ChangePasswordActivity extends BaseActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new ChangePasswordLayout(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }
}
