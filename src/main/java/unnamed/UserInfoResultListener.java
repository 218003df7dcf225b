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
	public final void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Only request code 60234 is handled; every other result is ignored.
		if(arg0 == 60234) {
			if(arg1 == 10099 && arg2 != null &&arg2.getBooleanExtra("isFromUserInfo", false)) {
				WeShopUserInfoView.getActivity(userInfoView).finish();
			}
			// The action type stored at click time picks the follow-up. 232 refreshes the list;
			// 200009 fetches user info again on a new thread.
			if(WeShopUserInfoView.getRequestType(userInfoView) == 232) {
				WeShopUserInfoView.refreshList(userInfoView);
			}
			if(WeShopUserInfoView.getRequestType(userInfoView) == 200009) {
				new Thread(new UserInfoFetchTask(this)).start();
			}
		}
	}

}
