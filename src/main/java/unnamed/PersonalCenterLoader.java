/*
 * Fetches the profile using the view's context and the session token. Only when the status reports
 * success does it post PersonalCenterUiTask with the response to the view's handler. A failed
 * status posts nothing, and exceptions are printed and dropped, so the screen is left unchanged in
 * both cases.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterLoader(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ProfileResponse profileResponse = ApiClient.fetchProfile(WeShopPersonalCenterView.getContext(this.view), WeShopPersonalCenterView.getState(this.view).session.token);
            if(profileResponse.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterUiTask(this, profileResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
