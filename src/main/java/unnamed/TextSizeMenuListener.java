/*
 * Menu handler that shows a single-choice dialog of three text sizes, preselecting the one stored
 * under txtSize; the choice itself is handled by TextSizeChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    final ContentShowView contentView;

    public TextSizeMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        // The stored value is a platform TextAppearance style id, defaulting to Small.
        int fontsz = this.contentView.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
        // Small maps to index 0, Medium to 1, and any other stored id, including Large, to 2.
        int choice = fontsz == android.R.style.TextAppearance_Small ? 0 : fontsz == android.R.style.TextAppearance_Medium ? 1 : 2;
        // The shown dialog is stored in the content view's dialog field.
        this.contentView.dialog = new AlertDialog.Builder(this.contentView.context).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.text_size).setSingleChoiceItems(new CharSequence[]{this.contentView.context.getString(R.string.text_small), this.contentView.context.getString(R.string.text_medium), this.contentView.context.getString(R.string.text_large)}, choice, new TextSizeChoiceListener(this)).show();
        return false;
    }
}
