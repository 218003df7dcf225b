/*
 * Runs on the recent list's handler after LastListLoadTask throws. It hides the footer spinner,
 * steps the page back by one but not below 1, clears the loading flag and shows the exception's
 * message.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMessageLastListView;

final class LastListLoadErrorTask implements Runnable {
    private Exception error;
    private LastListLoadTask loader;

    LastListLoadErrorTask(LastListLoadTask loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        // The failed page ends the load: the spinner hides and the page is asked for again.
        WeShopMessageLastListView.getFooterView(loader.listView).setVisibility(View.GONE);
        // A failed first page stays at 1, so the next load asks for page 1 again.
        WeShopMessageLastListView.setPage(loader.listView, Math.max(1, WeShopMessageLastListView.getPage(loader.listView) - 1));
        WeShopMessageLastListView.setLoading(loader.listView, false);
        WeShopMessageLastListView.showMessage(loader.listView, WeShopMessageLastListView.getHostActivity(loader.listView),
                error.getMessage());
    }
}
