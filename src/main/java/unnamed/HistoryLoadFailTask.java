/*
 * Posted by HistoryLoadTask when the server answers without success; it shows the status message
 * from the stored history result.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class HistoryLoadFailTask implements Runnable {
    private HistoryLoadTask task;

    HistoryLoadFailTask(HistoryLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(task.listView,
                WeShopMessageHistroyListView.getHostActivity(task.listView),
                WeShopMessageHistroyListView.getHistoryResult(task.listView).status.message);
    }
}
