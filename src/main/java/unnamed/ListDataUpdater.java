/*
 * Copies the latest load result into the list view's item list and makes the list widget show it,
 * creating the adapter on first use.
 */
package unnamed;

import cn.zhui.client806759.view.MListView;

public final class ListDataUpdater implements Runnable {
    private MListView listView;

    public ListDataUpdater(MListView view) {
        this.listView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Pages after the first append to the existing list; page 1 or below replaces it, so a
        // reload back to page 1 discards earlier items.
        if (MListView.getPage(this.listView) > 1) {
            MListView.getItemList(this.listView).addAll(MListView.getResult(this.listView).items);
        } else {
            MListView.setItems(this.listView, MListView.getResult(this.listView).items);
        }
        // First run: a new adapter wraps the item list and is attached to the list widget, so no
        // change notice is needed.
        if (MListView.getAdapter(this.listView) == null) {
            MListView.setAdapter(this.listView, new ListItemAdapter(this.listView, MListView.getContext(this.listView), MListView.getModel(this.listView), MListView.getItemList(this.listView)));
            MListView.getListView(this.listView).setAdapter(MListView.getAdapter(this.listView));
            return;
        }
        // Later runs point the adapter at the current list, since setItems may have put a new list
        // object in place, then notify.
        MListView.getAdapter(this.listView).items = MListView.getItemList(this.listView);
        MListView.getAdapter(this.listView).notifyDataSetChanged();
    }
}
