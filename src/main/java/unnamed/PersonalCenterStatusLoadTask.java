/*
 * Fetches the profile at the current profile's link url and, on success, posts
 * PersonalCenterHeaderTask with the response to the view's handler. A failed status posts nothing,
 * and an exception is only printed.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterStatusLoadTask implements Runnable {

	final WeShopPersonalCenterView personalView;
	
	public PersonalCenterStatusLoadTask(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void run() {
		try {
			ProfileResponse response = ApiClient.fetchProfile(WeShopPersonalCenterView.getContext(personalView), WeShopPersonalCenterView.getProfile(personalView).link.url);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterHeaderTask(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
