/*
 * Runs off the UI thread to send a password change to the server and report the outcome through
 * the activity's handler. The server's message is posted to the UI thread on both success and
 * failure. On success, the stored password in the "login" preferences is blanked and the activity
 * finishes. Any exception, including a network or parsing failure, is posted as an error report
 * instead.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client806759.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	
	final ChangePasswordClickListener listener;

	ChangePasswordTask(ChangePasswordClickListener clistener) {
	    this.listener = clistener;
	}

	public final void run() {
		try {
			String oldPassword = listener.oldPassword.getText().toString();
			String newPassword = listener.newPassword.getText().toString();
			ChangePasswordActivity activity = listener.layout.activity;
			// The address is the base URL, then the endpoint with the configured extension, then
			// the common query parameters after the '?'.
			String url = (new StringBuilder()).append(UrlConfig.getBaseUrl(activity, "")).append("/passport/UserPswEdit.").append(UrlConfig.extension).append("?").toString() + (UrlConfig.getCommonParams(activity));
			// The passwords go in the POST body, not in the address that logs and caches keep.
			String body = "OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword);
			ServerResponse response = new ServerResponse(ApiClient.post(activity, url, body));
			String info = response.result.message;
			ChangePasswordActivity.getHandler(listener.layout.activity).post(new ChangePasswordPostResult(this, info));
			if(response.result.success) {
				SharedPreferences settings = listener.layout.activity.getSharedPreferences("login", 0);
				android.content.SharedPreferences.Editor editor = settings.edit();
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.finish();
			}
		} catch(Exception e) {
			ChangePasswordActivity.getHandler(listener.layout.activity).post(new ChangePasswordErrorReport(this, e));
		}
	}
}
