/*
 * Shows the exception's message through the view's showMessage, with the host activity as context;
 * HistoryLoadTask posts it to the view's handler when the request throws.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorTask implements Runnable {
    private Exception error;
    private HistoryLoadTask loader;

    HistoryLoadErrorTask(HistoryLoadTask loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(loader.listView,
                WeShopMessageHistroyListView.getHostActivity(loader.listView), error.getMessage());
    }
}
