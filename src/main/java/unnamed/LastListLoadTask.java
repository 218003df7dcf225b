/*
 * Requests one page of 20 recent conversations and stores the result on the view. A successful
 * result goes to the view's onMessagesLoaded. A failed status or an exception posts
 * LastListLoadFailTask or LastListLoadErrorTask to the view's handler.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageLastListView;

public final class LastListLoadTask implements Runnable {
    final WeShopMessageLastListView listView;

    public LastListLoadTask(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // The loading flag is reset on the handler, once the page is shown or its failure is.
        WeShopMessageLastListView.setLoading(listView, true);
        try {
            WeShopMessageLastListView.setRecentResult(listView,
                    ApiClient.getRecentMessages(WeShopMessageLastListView.getHostActivity(listView), 20,
                    WeShopMessageLastListView.getPage(listView)));

            // Unlike HistoryLoadTask, the page rollback on failure happens in the posted task on
            // the handler, not here.
            if (!WeShopMessageLastListView.getRecentResult(listView).status.success) {
                WeShopMessageLastListView.getHandler(listView).post(new LastListLoadFailTask(this));
            } else {
                WeShopMessageLastListView.onMessagesLoaded(listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMessageLastListView.getHandler(listView).post(new LastListLoadErrorTask(this, e));
        }
    }
}
