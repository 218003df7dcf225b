/*
 * On each click, reads and trims the username and password. If both are non-empty it starts
 * LoginTask on a new thread; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client806759.LoginActivity;

final class LoginClickListener implements View.OnClickListener {

	/**
	 * Package-visible so that LoginTask can reach the activity through the layout.
	 */
	final LoginLayout layout;
	private EditText username;
	private EditText password;

	LoginClickListener(LoginLayout llayout, LoginActivity activity, EditText usernameEdit, EditText passwordEdit) {
		layout = llayout;
	    username = usernameEdit;
	    password = passwordEdit;
	}

	public final void onClick(View v) {
		String usernameText = username.getText().toString().trim();
		String passwordText = password.getText().toString().trim();
		if(usernameText == null || passwordText == null || usernameText.equals("") || passwordText.equals(""))
			return;
		
		new Thread(new LoginTask(this, usernameText, passwordText)).start();
	}
}
