/*
 * Menu handler that toggles the NoOptimize value in the htmlshow preferences between 0 and 1,
 * relabels the item and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public NoOptimizeMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences sp = this.contentView.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = sp.edit();
        int txtSize = sp.getInt("NoOptimize", 0);
        // (x + 1) % 2 toggles the value: 0 becomes 1 and 1 becomes 0.
        int txtSize2 = (txtSize + 1) % 2;
        editor.putInt("NoOptimize", txtSize2);
        editor.commit();
        // When the new value is 0 the item offers the original layout, otherwise the optimized
        // one.
        item.setTitle(txtSize2 == 0 ? this.contentView.context.getString(R.string.original_layout) : this.contentView.context.getString(R.string.optimized_layout));
        this.contentView.CurrentPage = 1;
        // ContentShowLoadTask reads NoOptimize on each run and passes it to the content fetch.
        new Thread(this.contentView.loadContent).start();
        return false;
    }
}
