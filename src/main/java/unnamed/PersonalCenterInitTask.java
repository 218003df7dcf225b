/*
 * Calls WeShopPersonalCenterView.initView on the view it was built with, so that setup can be
 * passed anywhere a Runnable is taken.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterInitTask implements Runnable {

	private WeShopPersonalCenterView personalView;
	
	public PersonalCenterInitTask(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.initView(personalView);
	}

}
