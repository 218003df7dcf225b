/*
 * Loads a page of tab 2 by appending "&kid=2" to the user's url and fetching the page given by
 * getPage2, 20 per page. A successful status posts PersonalCenterTab2UpdateTask with the response,
 * while a failed status or a thrown exception posts PersonalCenterTab2FailTask.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterTab2LoadTask implements Runnable {
	final WeShopPersonalCenterView personalView;
	
	public PersonalCenterTab2LoadTask(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void run() {
		try {
			String userRecentUrl = WeShopPersonalCenterView.getUser(personalView).url + "&kid=" + 2;
			PageResponse response = ApiClient.fetchPage(WeShopPersonalCenterView.getContext(personalView), userRecentUrl, WeShopPersonalCenterView.getPage2(personalView), 20);
			if (response.status.success) {
				// Unlike the other tabs, stats and allLoaded are set here on the worker thread,
				// before the update is posted.
				WeShopPersonalCenterView.setTab2Stat1(personalView, response.header.stat1);
				WeShopPersonalCenterView.setTab2Stat2(personalView, response.header.stat2);
				// allLoaded is true only on the last page: page 4 of 4 sets it, while page 3 of 4
				// clears it.
				if (WeShopPersonalCenterView.getPage2(personalView) == WeShopPersonalCenterView.getTotalPage2(personalView)) {
					WeShopPersonalCenterView.getListView(personalView).allLoaded = true;
				} else {
					WeShopPersonalCenterView.getListView(personalView).allLoaded = false;
				}
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab2UpdateTask(this, response));
			} else {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab2FailTask(this));
			}
		} catch (Exception e) {
			// A thrown exception posts the fail task too.
			WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterTab2FailTask(this));
			e.printStackTrace();
		}
	}

}
