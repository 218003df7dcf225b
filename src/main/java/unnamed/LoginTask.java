/*
 * Performs the login request off the UI thread. The username goes in the query string and the
 * password in the POST body. On success, the returned login string is kept in UrlConfig, the
 * application is marked as logged in, and the "login" preferences are updated before the activity
 * finishes with RESULT_OK. A failed result or any exception is posted to the activity's handler
 * for reporting on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client806759.LoginActivity;
import cn.zhui.client806759.MyApplication;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	
	final LoginClickListener listener;
	private String username;
	private String password;

	LoginTask(LoginClickListener clistener, String usernameText, String passwordText) {
		listener = clistener;
		username = usernameText;
		password = passwordText;
	}

	public final void run() {
		try {
			LoginActivity activity = listener.layout.activity;
			String url = UrlConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + UrlConfig.extension + "?u=" + URLEncoder.encode(username) + UrlConfig.getCommonParams(activity);
			// The password goes in the POST body, not in the address that logs and caches keep.
			LoginResponse response = new LoginResponse(ApiClient.post(activity, url, "p=" + URLEncoder.encode(password)));
			if(response.result.success) {
				UrlConfig.loginStr = response.loginString;
				MyApplication.loggedIn = true;
				SharedPreferences settings = listener.layout.activity.getSharedPreferences("login", 0);
				android.content.SharedPreferences.Editor editor = settings.edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", username);
				// The saved password is blanked; only the login string and username are kept.
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.setResult(LoginActivity.RESULT_OK);
				listener.layout.activity.finish();
			} else {
				LoginActivity.getHandler(listener.layout.activity).post(new LoginFailureReport(this, response));
			}
		} catch(Exception e) {
			LoginActivity.getHandler(listener.layout.activity).post(new LoginErrorReport(this, e));
		}
	}
}
