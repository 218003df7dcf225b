package cn.zhui.client806759;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.ChangeUsernameLayout;

/** Renames the logged-in user: the old name and the new one. */
public class ChangeUsernameActivity extends BaseActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new ChangeUsernameLayout(this, this));
    }

    public static Handler getHandler(ChangeUsernameActivity activity) {
        return activity.handler;
    }
}
