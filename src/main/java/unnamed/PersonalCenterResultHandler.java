/*
 * Acts on any result for request code 60234, whatever its result code. When the view's needReload
 * flag is set, the flag is cleared before PersonalCenterReloadTask starts on a new thread, so a
 * later result does not start a second reload.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterResultHandler implements ActivityResultListener {

	final WeShopPersonalCenterView personalView;
	
	public PersonalCenterResultHandler(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 需要重新加载
		if (requestCode == 60234) {
			if (WeShopPersonalCenterView.needReload(personalView)) {
				WeShopPersonalCenterView.setNeedReload(personalView, false);
				(new Thread(new PersonalCenterReloadTask(this))).start();
			}
		}
	}
}
