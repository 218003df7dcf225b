/*
 * Bridges two loads: the background step asks ApiClient for the areas, and the UI-thread step
 * hands that list to a new ShopListLoadTask together with the item, mode, inner item and container
 * given here, unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client806759.component.LayoutRelative;

import java.util.ArrayList;

/**
 * Fetches the areas of the nearby shops, then loads their first page with them; without the areas
 * the shops of all areas load.
 */
public final class AroundAreaLoadTask extends AsyncTask<Void, Void, ArrayList> {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final InnerItem innerItem;
    private final LayoutRelative container;

    public AroundAreaLoadTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        try {
            return ApiClient.getAreas(context);
        } catch (Exception e) {
            // Any failure yields an empty list instead of null, so onPostExecute still starts the
            // shop load.
            return new ArrayList();
        }
    }

    @Override
    protected void onPostExecute(ArrayList areas) {
        // Asks for page 1 of the shop list; the -1 by -1 layout params are MATCH_PARENT in both
        // directions.
        new ShopListLoadTask(context, item, mode, areas, 1, innerItem, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
    }
}
