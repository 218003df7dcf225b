package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one function-menu entry. */
final class MenuItemHolder {
    ImageView icon;
    TextView text;

    MenuItemHolder(MenuListAdapter adapter) {
    }
}
