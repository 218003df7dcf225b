/*
 * Menu handler that toggles the ShowImg value in the htmlshow preferences between 0 and 1,
 * relabels the item and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ContentShowView;

public final class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public ShowImageMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences sp = this.contentView.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Default is 1, so the first click stores 0.
        int txtSize = sp.getInt("ShowImg", 1);
        int txtSize2 = (txtSize + 1) % 2;
        editor.putInt("ShowImg", txtSize2);
        editor.commit();
        // With 0 stored the item reads as show images, with 1 as hide images.
        item.setTitle(txtSize2 == 0 ? this.contentView.context.getString(R.string.show_images) : this.contentView.context.getString(R.string.hide_images));
        this.contentView.CurrentPage = 1;
        // The reload runs off the UI thread through the content view's loadContent runnable.
        new Thread(this.contentView.loadContent).start();
        return false;
    }
}
