/*
 * Reacts to results for request code 60234 on the user info screen, using the request type stored
 * by the click listeners. Type 232 refreshes the list, and type 200009 reloads user info on a new
 * thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class UserInfoResultListener implements ActivityResultListener {
	final WeShopUserInfoView userInfoView;

	public UserInfoResultListener(WeShopUserInfoView userInfoView) {
		super();
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 60234) {
			// Result 10099 with the isFromUserInfo flag finishes this screen; the type checks
			// below still run afterwards.
			if(resultCode == 10099 && data != null &&data.getBooleanExtra("isFromUserInfo", false)) {
				WeShopUserInfoView.getActivity(userInfoView).finish();
			}
			if(WeShopUserInfoView.getRequestType(userInfoView) == 232) {
				WeShopUserInfoView.refreshList(userInfoView);
			}
			if(WeShopUserInfoView.getRequestType(userInfoView) == 200009) {
				new Thread(new UserInfoFetchTask(this)).start();
			}
		}
	}

}
