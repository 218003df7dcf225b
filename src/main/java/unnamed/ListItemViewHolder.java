/*
 * Holds the view references of one inflated list row, kept in the row's tag so recycled rows skip
 * repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.view.MListView;

public final class ListItemViewHolder {
    ImageView badge;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView extraText;
    TextView extraLabel;
    TextView footer;

    ListItemViewHolder(MListView view) {
    }
}
