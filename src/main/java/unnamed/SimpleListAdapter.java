/*
 * Keeps SimpleAdapter's binding of map values to views but replaces its image step with an
 * AsyncImageLoader task for each bound image.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** A SimpleAdapter whose image values are URLs, loaded in the background. */
public final class SimpleListAdapter extends SimpleAdapter {
    private Context context;

    public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
    }

    @Override
    public void setViewImage(ImageView view, String value) {
        // Each bind starts its own task, and the value string is passed through unchanged.
        new AsyncImageLoader(context, view, value).execute();
    }
}
