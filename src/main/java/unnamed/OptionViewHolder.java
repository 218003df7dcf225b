package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the options list. */
final class OptionViewHolder {
    TextView title;
    ImageView icon;

    OptionViewHolder(OptionListAdapter adapter) {
    }
}
