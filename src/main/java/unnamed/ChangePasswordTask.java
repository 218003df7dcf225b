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
			String url = (new StringBuilder()).append(UrlConfig.getBaseUrl(activity, "")).append("/passport/UserPswEdit.").append(UrlConfig.extension).append("?OldPassWord=").append(URLEncoder.encode(oldPassword)).append("&NewPassWord=").append(URLEncoder.encode(newPassword)).toString() + (UrlConfig.getCommonParams(activity));
			ServerResponse response = new ServerResponse(HttpClient.request(activity, url, 0, false, true));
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
