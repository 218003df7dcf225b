package unnamed;

import android.view.View;

/** Any other entry: the menu closes and the entry's action opens. */
final class MenuActionClickListener implements View.OnClickListener {
    private MenuListAdapter adapter;
    private ActionItem item;

    MenuActionClickListener(MenuListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        adapter.bar.toggle();
        ActionLauncher.launch(adapter.activity, item, null);
    }
}
