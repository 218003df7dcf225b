/*
 * Applies fetched user info on the handler's thread. It stores loadResult.userInfo on the view,
 * then hides the info container when that info or its data is null. Otherwise it shows the
 * container and renders the header from the data and its title.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

final class UserInfoUpdateTask implements Runnable {

	UserInfoUpdateTask(UserInfoFetchTask fetchTask, UserInfoResult loadResult) {
		this.fetchTask = fetchTask;
		this.loadResult = loadResult;
	}

	private UserInfoFetchTask fetchTask;
	private UserInfoResult loadResult;
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		WeShopUserInfoView.setUserInfo(fetchTask.listener.userInfoView, loadResult.userInfo);
		// Reading the value back through getUserInfo checks what was just stored, so a null
		// userInfo also hides the container.
		if(WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView) == null || WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView).data == null) {
			WeShopUserInfoView.getInfoContainer(fetchTask.listener.userInfoView).setVisibility(View.GONE);
		} else {
			WeShopUserInfoView.getInfoContainer(fetchTask.listener.userInfoView).setVisibility(View.VISIBLE);
			fetchTask.listener.userInfoView.renderHeader(WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView).data, WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView).data.title);
		}
	}
}
