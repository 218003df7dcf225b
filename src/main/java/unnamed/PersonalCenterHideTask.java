/*
 * When run, sets the personal center's loading view to GONE, so it is hidden and takes no space in
 * the layout.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterHideTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
    }
}
