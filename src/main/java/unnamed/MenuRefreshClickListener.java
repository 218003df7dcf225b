/*
 * Closes the menu bar on a tap, then runs the bar's refresh callback when one is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.BaseMenuBar;

/** The refresh entry: the menu closes and the host reloads. */
final class MenuRefreshClickListener implements View.OnClickListener {
    private MenuListAdapter adapter;

    MenuRefreshClickListener(MenuListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.bar.toggle();
        // Without a callback, the tap only closes the menu.
        if (BaseMenuBar.getRefreshCallback(adapter.bar) != null) {
            BaseMenuBar.getRefreshCallback(adapter.bar).onAction();
        }
    }
}
