package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

/**
 * Posted when loading throws or the server fails; it only dismisses the loading dialog and
 * leaves list and page state alone.
 */
final class PersonalCenterTab2FailTask implements Runnable {
	private PersonalCenterTab2LoadTask loadTask;
	
	PersonalCenterTab2FailTask(PersonalCenterTab2LoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(loadTask.personalView).dismiss();
	}
}
