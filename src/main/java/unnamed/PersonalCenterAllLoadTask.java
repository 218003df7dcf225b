/*
 * Fetches one page of the all tab and posts the outcome to the view's handler. A successful status
 * posts PersonalCenterAllUpdateTask with the response, while a failed status or a thrown exception
 * posts PersonalCenterAllFailTask.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterAllLoadTask implements Runnable {

	final WeShopPersonalCenterView personalView;
	
	public PersonalCenterAllLoadTask(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void run() {
		try {
			// The page number comes from getPageAll, with 20 items per page, and the request goes
			// to the user's url unchanged.
			PageResponse response = ApiClient.fetchPage(WeShopPersonalCenterView.getContext(personalView), WeShopPersonalCenterView.getUser(personalView).url, WeShopPersonalCenterView.getPageAll(personalView), 20);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterAllUpdateTask(this, response));
			} else {
				WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterAllFailTask(this));
			}
		} catch (Exception e) {
			// A thrown exception dismisses the dialog through the fail task too.
			WeShopPersonalCenterView.getHandler(personalView).post(new PersonalCenterAllFailTask(this));
			e.printStackTrace();
		}
	}

}
