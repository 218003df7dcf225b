/*
 * Background task that fetches one page of list data, 20 items per page, for the list view's
 * current page and stores the result on the view. Problems are reported by toasts posted to the
 * view's handler, while a successful, non-empty result updates paging state and then the displayed
 * rows.
 */
package unnamed;

import cn.zhui.client806759.view.MListView;

public final class ListLoadTask implements Runnable {
    final MListView listView;

    public ListLoadTask(MListView view) {
        this.listView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            MListView.setResult(this.listView, ApiClient.loadList(MListView.getContext(this.listView), MListView.getConfig(this.listView).actionParam, MListView.getPage(this.listView), 20));
            // An unsuccessful status shows the result's status message instead of updating the
            // rows.
            if (!MListView.getResult(this.listView).status.success) {
                MListView.getHandler(this.listView).post(new ListLoadSuccessToast(this));
            } else if (MListView.getResult(this.listView).items.size() > 0) {
                if (MListView.getResult(this.listView).paging != null) {
                    MListView.setPage(this.listView, MListView.getResult(this.listView).paging.page);
                    MListView.setPageCount(this.listView, MListView.getResult(this.listView).paging.pageCount);
                    // Compares the page with the view's total pages: page 3 of 3 marks the list as
                    // on its last page, page 2 of 3 clears the flag.
                    if (MListView.getPage(this.listView) == MListView.getTotalPages(this.listView)) {
                        MListView.getListView(this.listView).isLastPage = true;
                    } else {
                        MListView.getListView(this.listView).isLastPage = false;
                    }
                }
                MListView.updateView(this.listView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The toast is posted to the handler rather than shown from this worker thread.
            MListView.getHandler(this.listView).post(new ListLoadErrorToast(this, ex));
        }
    }
}
