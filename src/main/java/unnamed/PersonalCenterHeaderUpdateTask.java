/*
 * Redraws the personal-center header after PersonalCenterReloadTask has stored new user info. An
 * owner profile gets the own-title string and starts the view's animation, while any other profile
 * gets the visitor title followed by "TA". In both cases the count view then shows the nickname
 * label, a space and the nickname.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterHeaderUpdateTask implements Runnable {

	private PersonalCenterReloadTask reloadTask;
	
	PersonalCenterHeaderUpdateTask(PersonalCenterReloadTask reloadTask) {
		this.reloadTask = reloadTask;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView pcview = reloadTask.handler.personalView;
		if (WeShopPersonalCenterView.getProfile(pcview).isOwner) {
			WeShopPersonalCenterView.getTitleView(pcview).setText(WeShopPersonalCenterView.getContext(pcview).getResources().getString(R.string.personal_own_title));
			WeShopPersonalCenterView.getAnimatedView(pcview).startAnimation(WeShopPersonalCenterView.getAnimation(pcview));
		} 
		else {
			WeShopPersonalCenterView.getTitleView(pcview).setText(WeShopPersonalCenterView.getContext(pcview).getResources().getString(R.string.personal_visitor_title) + "TA");
		}
		WeShopPersonalCenterView.getCountView(pcview).setText(WeShopPersonalCenterView.getContext(pcview).getResources().getString(R.string.personal_nickname) + " " + WeShopPersonalCenterView.getProfile(pcview).nickname);
	}
}
