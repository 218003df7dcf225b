package unnamed;

import cn.zhui.client806759.view.WeShopMessageLastListView;

/**
 * Shows the exception message of a failed recent-message load; posted through the view's handler.
 */
final class LastListLoadErrorTask implements Runnable {
    private Exception error;
    private LastListLoadTask loader;

    LastListLoadErrorTask(LastListLoadTask loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showMessage(loader.listView, WeShopMessageLastListView.getHostActivity(loader.listView),
                error.getMessage());
    }
}
