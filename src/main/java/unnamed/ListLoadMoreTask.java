package unnamed;

import cn.zhui.client806759.view.MListView;

/**
 * Same as ListRefreshTask: refreshes its list view's data when run.
 */
public final class ListLoadMoreTask implements Runnable {
    private MListView listView;

    public ListLoadMoreTask(MListView view) {
        this.listView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MListView.refreshData(this.listView);
    }
}
