/*
 * Builds the login screen: it inflates the login layout, attaches a click listener holding the
 * username and password fields to the login button, and sets the title. LoginTask later uses the
 * activity field to post results and to finish the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.LoginActivity;
import cn.zhui.client806759.R;

public final class LoginLayout extends RelativeLayout {
	
	final LoginActivity activity;

	public LoginLayout(LoginActivity activity, Context context) {
	    super(context);
	    this.activity = activity;
	    inflate(context, R.layout.account_login, this);
	    EditText usernameEdit = (EditText) findViewById(R.id.login_username);
	    EditText passwordEdit = (EditText) findViewById(R.id.login_password);
	    ((TextView) findViewById(R.id.login_button)).setOnClickListener(new LoginClickListener(this, activity, usernameEdit, passwordEdit));
	    activity.setTitleText(getResources().getString(R.string.login_title), null);
	}
}
