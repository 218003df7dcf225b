package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.LoginActivity;

public final class LoginLayout extends RelativeLayout {
	
	final LoginActivity activity;

	public LoginLayout(LoginActivity activity, Context context) {
	    super(context);
	    this.activity = activity;
	    inflate(context, 0x7f030041, this);
	    EditText usernameEdit = (EditText) findViewById(2131361929);
	    EditText passwordEdit = (EditText) findViewById(2131362063);
	    ((TextView) findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, activity, usernameEdit, passwordEdit));
	    activity.setTitleText(getResources().getString(0x7f0700ac), null);
	}
}
