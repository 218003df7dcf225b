/*
 * Adapts ListItem entries to rows of layout grids_full_item through the static bindRow, which
 * FullPostAdapter also uses. Each row shows the item's image and title, with the text line left
 * empty, and a tap launches the item's first action if it has one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListFullView;

import java.util.List;

/** Rows of a full-width list's items: image and title; a tap opens the item's first action. */
public final class FullViewAdapter extends BaseAdapter {
    final BaseActivity activity;
    public List<ListItem> data;

    public FullViewAdapter(CListFullView view, BaseActivity activity, ActionItem module, List<ListItem> data) {
        this.activity = activity;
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
        final ListItem item = data.get(position);
        // List items have no body text, so an empty string clears any text left over from a
        // recycled row.
        return bindRow(activity, convertView, item.image, item.title, "", new View.OnClickListener() {
            public void onClick(View v) {
                // An item with no actions gives a row that does nothing when tapped.
                if (item.actions.size() > 0) {
                    ActionLauncher.launch(activity, item.actions.get(0), null);
                }
            }
        });
    }

    /** A row of layout grids_full_item with its image, title and text. */
    static View bindRow(BaseActivity activity, View row, String image, String title, String text, View.OnClickListener listener) {
        // A null row is inflated fresh; otherwise the recycled row is filled again in place.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.grids_full_item, null);
        }
        // The image is requested as a square of one fifth of the screen width; on a 720 px wide
        // screen that is 144 by 144.
        int size = activity.screenWidth / 5;
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, image, size, size),
                (ImageView) row.findViewById(R.id.grids_row_image), activity.defaultImage, size, size, null, 0);
        ((TextView) row.findViewById(R.id.grids_row_title)).setText(title);
        ((TextView) row.findViewById(R.id.grids_row_text)).setText(text);
        // The listener is set on every bind because a recycled row still holds the listener of the
        // item it showed before.
        row.setOnClickListener(listener);
        return row;
    }
}
