/*
 * Applies a successful profile response on the handler's thread. It marks the state as loaded,
 * updates the title and status texts, and keeps the new profile only when one came back, so a null
 * profile leaves the stored one in place.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopPersonalCenterView;

final class PersonalCenterUiTask implements Runnable {
    private PersonalCenterLoader loader;
    private ProfileResponse response;

    PersonalCenterUiTask(PersonalCenterLoader loader, ProfileResponse response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getState(this.loader.view).loaded = true;
        // The title is the person string, a space, then refreshCount before it is increased; for
        // example, a count of 2 is shown as 2 and the field becomes 3.
        WeShopPersonalCenterView.getTitleView(this.loader.view).setText(WeShopPersonalCenterView.getContext(this.loader.view).getResources().getString(R.string.person) + " " + WeShopPersonalCenterView.getState(this.loader.view).refreshCount++);
        WeShopPersonalCenterView.getStatusView(this.loader.view).setText(WeShopPersonalCenterView.getContext(this.loader.view).getResources().getString(R.string.loadsuccess));
        if(this.response.profile != null) {
            WeShopPersonalCenterView.getState(this.loader.view).profile = this.response.profile;
        }
    }
}
