package cn.zhui.client806759;

import android.os.Bundle;

import unnamed.UserInfoPanel;

/** The logged-in user as the server knows it, with logout; or, with nobody logged in, login. */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.user_info), null);
        contentLayout.addView(new UserInfoPanel(this, this));
    }
}
