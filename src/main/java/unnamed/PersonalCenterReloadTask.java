/*
 * Refetches page 1 of the user's url, 20 per page, for PersonalCenterResultHandler. On success it
 * stores the returned user info and then posts PersonalCenterHeaderUpdateTask. A failed status
 * posts nothing, and an exception is only printed.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterReloadTask implements Runnable {

	final PersonalCenterResultHandler handler;
	
	PersonalCenterReloadTask(PersonalCenterResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			PageResponse response = ApiClient.fetchPage(WeShopPersonalCenterView.getContext(handler.personalView), WeShopPersonalCenterView.getUser(handler.personalView).url, 1, 20);
			if (response.status.success) {
				WeShopPersonalCenterView.setUserInfo(handler.personalView, response.userInfo);
				WeShopPersonalCenterView.getHandler(handler.personalView).post(new PersonalCenterHeaderUpdateTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
