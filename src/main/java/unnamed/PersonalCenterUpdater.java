/*
 * When run, starts the personal center loader through WeShopPersonalCenterView.startLoader; it
 * holds no state other than the view.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterUpdater implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterUpdater(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.startLoader(this.view);
    }
}
