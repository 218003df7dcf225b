package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** One row of the image viewer's action list. */
final class ViewHolder {
    ImageView icon;
    TextView title;

    ViewHolder(ImageListAdapter adapter) {
    }
}
