/*
 * Fetches fresh user info on a worker thread and posts a UserInfoUpdateTask to the view's handler
 * to apply it. A failed result or an exception leaves the screen unchanged, apart from a printed
 * stack trace.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopUserInfoView;

final class UserInfoFetchTask implements Runnable {

	UserInfoFetchTask(UserInfoResultListener listener) {
		this.listener = listener;
	}

	final UserInfoResultListener listener;
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			UserInfoResult result = ApiClient.fetchUserInfo(WeShopUserInfoView.getActivity(listener.userInfoView));
			if(result.result.success) {
				WeShopUserInfoView.getHandler(listener.userInfoView).post(new UserInfoUpdateTask(this, result));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
