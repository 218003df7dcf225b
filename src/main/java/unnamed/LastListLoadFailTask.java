/*
 * Posted by LastListLoadTask when the server reports no success. It undoes the page step as
 * LastListLoadErrorTask does, but shows the status message from the stored recent result.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMessageLastListView;

final class LastListLoadFailTask implements Runnable {
    private LastListLoadTask task;

    LastListLoadFailTask(LastListLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The failed page ends the load: the spinner hides and the page is asked for again.
        WeShopMessageLastListView.getFooterView(task.listView).setVisibility(View.GONE);
        WeShopMessageLastListView.setPage(task.listView, Math.max(1, WeShopMessageLastListView.getPage(task.listView) - 1));
        WeShopMessageLastListView.setLoading(task.listView, false);
        // LastListLoadTask stores the result before posting this task, so the status read here
        // belongs to the failed page.
        WeShopMessageLastListView.showMessage(task.listView, WeShopMessageLastListView.getHostActivity(task.listView),
                WeShopMessageLastListView.getRecentResult(task.listView).status.message);
    }
}
