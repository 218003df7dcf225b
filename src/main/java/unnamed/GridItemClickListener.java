/*
 * Handles a tap on an image cell of GridImageAdapter by launching the item's first action through
 * the adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tapped image cell opens its item's first action. */
final class GridItemClickListener implements View.OnClickListener {
    private GridImageAdapter adapter;
    private ListItem item;

    GridItemClickListener(GridImageAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // An item with no actions ignores the tap.
        if (item.actions.size() > 0) {
            ActionLauncher.launch(adapter.activity, item.actions.get(0), null);
        }
    }
}
