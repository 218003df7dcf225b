/*
 * When run, puts the fetched response's profile into the load task's homepage view, then shows the
 * header. The profile is set first, so the header appears already filled.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

/** Shows a freshly fetched profile in the homepage's header. */
final class PersonalCenterHeaderTask implements Runnable {
    private final PersonalCenterStatusLoadTask loadTask;
    private final ProfileResponse response;

    PersonalCenterHeaderTask(PersonalCenterStatusLoadTask loadTask, ProfileResponse response) {
        this.loadTask = loadTask;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.setUserInfo(loadTask.personalView, response.profile);
        WeShopPersonalCenterView.showHeader(loadTask.personalView);
    }
}
