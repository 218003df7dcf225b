/*
 * Fetches one page of ten history messages for the conversation's target and stores the result on
 * the view. A successful result goes to the view's onHistoryLoaded. A failed status or an
 * exception posts a message task to the view's handler.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class HistoryLoadTask implements Runnable {
    final WeShopMessageHistroyListView listView;

    public HistoryLoadTask(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // A page that fails resets the loading flag here, and the page number goes back so that
        // the same page is asked for again; a page shown resets it in HistoryListUpdater.
        WeShopMessageHistroyListView.setLoading(listView, true);
        try {
            WeShopMessageHistroyListView.setHistoryResult(listView,
                    ApiClient.getMessageHistory(WeShopMessageHistroyListView.getHostActivity(listView),
                    WeShopMessageHistroyListView.getConversation(listView).targetId, 10,
                    WeShopMessageHistroyListView.getPage(listView)));
            // The page stepped back never drops below 1: page 3 becomes 2, and page 1 stays 1.
            if (!WeShopMessageHistroyListView.getHistoryResult(listView).status.success) {
                WeShopMessageHistroyListView.setPage(listView, Math.max(1, WeShopMessageHistroyListView.getPage(listView) - 1));
                WeShopMessageHistroyListView.setLoading(listView, false);
                WeShopMessageHistroyListView.getHandler(listView).post(new HistoryLoadFailTask(this));
            } else {
                WeShopMessageHistroyListView.onHistoryLoaded(listView);
            }
        } catch (Exception e) {
            // Any exception, including one from the request, takes the same rollback, but it shows
            // the exception's message instead of the status message.
            WeShopMessageHistroyListView.setPage(listView, Math.max(1, WeShopMessageHistroyListView.getPage(listView) - 1));
            WeShopMessageHistroyListView.setLoading(listView, false);
            WeShopMessageHistroyListView.getHandler(listView).post(new HistoryLoadErrorTask(this, e));
        }
    }
}
