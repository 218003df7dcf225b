/*
 * Menu handler that flips the stored NightMode flag in the htmlshow preferences, relabels the item
 * and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public NightModeMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences sp = this.contentView.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Current flag, default false; the stored value becomes its opposite.
        boolean txtSize = sp.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !txtSize);
        // commit writes before returning, so the value is stored before the reload starts.
        editor.commit();
        // After switching night mode on the item offers day mode, and the other way round.
        item.setTitle(!txtSize ? this.contentView.context.getString(R.string.day_mode) : this.contentView.context.getString(R.string.night_mode));
        // Resetting to page 1 makes ContentShowLoadTask start a new HTML buffer.
        this.contentView.CurrentPage = 1;
        new Thread(this.contentView.loadContent).start();
        return false;
    }
}
