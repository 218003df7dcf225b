/*
 * Adapts action items into toolbar cells: each cell reuses a recycled view or inflates
 * toolbar_item, then shows the item's title and asynchronously loaded icon and gets a click
 * listener bound to the adapter and that item. The badge reads the app-wide cart count on each
 * bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.main;

/** The home's toolbar: a cell per item, the cart entry with the cart count. */
public final class ActionHolder extends BaseAdapter {
    main activity;
    Context context;
    private List<ActionItem> items;

    public ActionHolder(main activity, Context context, List<ActionItem> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled cell keeps its old contents, so every field, including the badge and listener, is
     * set again here.
     */
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(activity, R.layout.toolbar_item, null);
        }
        ActionItem item = items.get(position);
        ((TextView) view.findViewById(R.id.main_item_text)).setText(item.title);
        new AsyncImageLoader(activity, view.findViewById(R.id.main_item_image), item.icon).execute();
        TextView badge = (TextView) view.findViewById(R.id.badge);
        // Badge shows only on the cart entry with a positive count: a count of 3 shows "3", while
        // 0 hides it.
        boolean counted = item.actionType == ActionLauncher.TYPE_CART && MyApplication.shopCartCount > 0;
        badge.setVisibility(counted ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(MyApplication.shopCartCount));
        view.setOnClickListener(new ActionClickListener(this, item));
        return view;
    }
}
