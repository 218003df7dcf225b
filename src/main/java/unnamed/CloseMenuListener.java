/*
 * Closes the options menu of the content view's activity whenever this menu item is clicked.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client806759.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public CloseMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        this.contentView.context.closeOptionsMenu();
        // Returning false leaves the click unconsumed, so the platform's normal handling of the
        // menu item still runs.
        return false;
    }
}
