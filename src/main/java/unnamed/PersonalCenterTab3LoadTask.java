/*
 * Loads a page of tab 3 from the user's url with "&kid=3" appended, at the page given by getPage3
 * and 20 per page. It posts PersonalCenterTab3UpdateTask on success, or PersonalCenterTab3FailTask
 * when the status fails or the fetch throws. The stats and the allLoaded flag are left to the
 * update task.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterTab3LoadTask implements Runnable {

	final WeShopPersonalCenterView personalView;
	
	public PersonalCenterTab3LoadTask(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void run() {
		try {
			String userRecentUrl = WeShopPersonalCenterView.getUser(personalView).url + "&kid=" + 3;
			PageResponse response = ApiClient.fetchPage(WeShopPersonalCenterView.getContext(personalView), userRecentUrl, WeShopPersonalCenterView.getPage3(personalView), 20);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab3UpdateTask(this, response));
			} else {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab3FailTask(this));
			}
		} catch (Exception e) {
			// A thrown exception posts the fail task too.
			WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab3FailTask(this));
			e.printStackTrace();
		}
	}
}
