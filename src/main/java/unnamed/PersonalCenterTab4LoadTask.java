/*
 * Loads a page of tab 4 from the user's url with "&kid=4" appended, at the page given by getPage4
 * and 20 per page. It posts PersonalCenterTab4UpdateTask on success, or PersonalCenterTab4FailTask
 * when the status fails or the fetch throws. Filtering, stats and the allLoaded flag are left to
 * the update task.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterTab4LoadTask implements Runnable {

	final WeShopPersonalCenterView personalView;
	
	public PersonalCenterTab4LoadTask(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void run() {
		try {
			String userRecentUrl = WeShopPersonalCenterView.getUser(personalView).url + "&kid=" + 4;
			PageResponse response = ApiClient.fetchPage(WeShopPersonalCenterView.getContext(personalView), userRecentUrl, WeShopPersonalCenterView.getPage4(personalView), 20);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab4UpdateTask(this, response));
			} else {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab4FailTask(this));
			}
		} catch (Exception e) {
			// A thrown exception posts the fail task too.
			WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab4FailTask(this));
			e.printStackTrace();
		}
	}

}
