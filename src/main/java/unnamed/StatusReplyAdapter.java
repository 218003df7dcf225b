/*
 * Turns the public items list into TextView rows. A MoreItem row shows its label, and any other
 * entry is cast to CommentItem and shown as nickname and content. Callers fill items directly and
 * the adapter keeps no copy, so getCount and getView read the list as it stands at each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The rows of a status's comments or reposts: CommentItems, then a MoreItem while more pages wait. */
public final class StatusReplyAdapter extends BaseAdapter {
    /**
     * Every entry that is not a MoreItem must be a CommentItem, or the cast in getView throws.
     */
    public final ArrayList<Object> items = new ArrayList<Object>();
    private final Context context;

    public StatusReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, and padding and text are set again
        // each time so no old row's text stays.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(16, 16, 16, 16);
        Object item = items.get(position);
        row.setText(item instanceof MoreItem ? ((MoreItem) item).label
                : ((CommentItem) item).nickname + ": " + ((CommentItem) item).content);
        return row;
    }
}
