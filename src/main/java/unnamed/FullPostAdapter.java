/*
 * Adapts CardItem cards to rows built by FullViewAdapter.bindRow, so both full-width adapters
 * share one row layout. A tap relaunches the adapter's module with the tapped card's parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.CListFullView;

import java.util.List;

/**
 * Post cards of a full-width list: image, title and text; a tap opens the list again with the
 * card's parameter.
 */
public final class FullPostAdapter extends BaseAdapter {
    final BaseActivity activity;
    final ActionItem module;
    public List<CardItem> data;

    public FullPostAdapter(CListFullView view, BaseActivity activity, ActionItem module, List<CardItem> data) {
        this.activity = activity;
        this.module = module;
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final CardItem card = data.get(position);
        // Only a PostListItem carries body text; any other card gets an empty text line.
        String text = card instanceof PostListItem ? ((PostListItem) card).text : "";
        return FullViewAdapter.bindRow(activity, convertView, card.image, card.title, text, new View.OnClickListener() {
            public void onClick(View v) {
                // The card is captured as final, so each row's listener launches with that row's
                // own param even after the row is recycled and rebound.
                ActionLauncher.launchWithParam(activity, module, card.param, null, null);
            }
        });
    }
}
