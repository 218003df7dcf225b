package unnamed;

import cn.zhui.client806759.view.WeShopMessageLastListView;

/**
 * Shows the status message of the current recent-message result; posted through the view's
 * handler.
 */
final class LastListLoadSuccessTask implements Runnable {
    private LastListLoadTask task;

    LastListLoadSuccessTask(LastListLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showMessage(task.listView, WeShopMessageLastListView.getHostActivity(task.listView),
                WeShopMessageLastListView.getRecentResult(task.listView).status.message);
    }
}
