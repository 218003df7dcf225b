/*
 * Row click handler that launches the bound item's action using the context of the list view the
 * adapter belongs to, with null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.MListView;

final class ListItemClickListener implements View.OnClickListener {
    private ListItemAdapter adapter;
    private PersonalCenterItem item;

    ListItemClickListener(ListItemAdapter listItemAdapter, PersonalCenterItem item) {
        this.adapter = listItemAdapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionLauncher.launch(MListView.getContext(this.adapter.listView), this.item.action, null);
    }
}
