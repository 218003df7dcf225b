package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one module cell. */
final class ModuleItemHolder {
    ImageView image;
    TextView title;
    View stick;

    ModuleItemHolder(ModuleItemAdapter adapter) {
    }
}
