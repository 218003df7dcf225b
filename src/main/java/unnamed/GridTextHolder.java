package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a category row of {@link GridTextAdapter}. */
final class GridTextHolder {
    final GridTextAdapter adapter;
    TextView text;
    ImageView icon;

    GridTextHolder(GridTextAdapter adapter) {
        this.adapter = adapter;
    }
}
