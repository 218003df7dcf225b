/*
 * Runnable that asks the list view to refresh its data each time it runs, with no state of its
 * own.
 */
package unnamed;

import cn.zhui.client806759.view.MListView;

public final class ListRefreshTask implements Runnable {
    private MListView listView;

    public ListRefreshTask(MListView view) {
        this.listView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MListView.refreshData(this.listView);
    }
}
