/*
 * List adapter that renders PersonalCenterItem entries as rows of the lists_item layout, loading
 * each row's first image as a thumbnail and binding a click to the item's action. Rows are
 * recycled: a new row inflates the layout and caches its views in a ListItemViewHolder stored as
 * the view's tag, while a reused row reads that holder back. ListDataUpdater replaces the items
 * field when new data arrives, and getCount and getItem read that field.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseListAdapter {
    final MListView listView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Not final: ListDataUpdater assigns a new list here before calling notifyDataSetChanged.
     */
    List items;

    public ListItemAdapter(MListView view, BaseActivity cntx, PagingState info, List itms) {
        super(cntx, info, itms);
        this.listView = view;
        this.activity = cntx;
        this.inflater = LayoutInflater.from(cntx);
        this.items = itms;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    protected final View getItemView(int position, View view, ViewGroup viewGroup) {
        // Every element must be a PersonalCenterItem, otherwise the cast throws
        // ClassCastException.
        final PersonalCenterItem item = (PersonalCenterItem) this.items.get(position);
        ListItemViewHolder holder;
        if (view == null) {
            holder = new ListItemViewHolder(this.listView);
            // Inflated with a null parent, so layout parameters on the row XML's root are not
            // applied.
            view = this.inflater.inflate(R.layout.lists_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.listitem_icon);
            holder.title = (TextView) view.findViewById(R.id.listitem_title);
            holder.subtitle = (TextView) view.findViewById(R.id.listitem_subtitle);
            holder.extraText = (TextView) view.findViewById(R.id.listitem_extratext);
            holder.extraLabel = (TextView) view.findViewById(R.id.listitem_extralabel);
            holder.badge = (ImageView) view.findViewById(R.id.listitem_badge);
            holder.footer = (TextView) view.findViewById(R.id.listitem_footer);
            view.setTag(holder);
        } else {
            holder = (ListItemViewHolder) view.getTag();
        }
        // The first image entry must exist; an empty string hides the icon, any other value is
        // loaded. 0 is View.VISIBLE and 8 is View.GONE, so hidden fields take no space.
        if (!((String) item.images.get(0)).equals("")) {
            holder.icon.setVisibility(0);
            // The same size is used for both width and height of the requested image URL and of
            // the load.
            int size = DensityUtil.dpToPx(this.activity, 95.0f);
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, (String) item.images.get(0), size, size), holder.icon, this.activity.defaultImage, size, size, null, 0);
        } else {
            holder.icon.setVisibility(8);
        }
        if (!item.title.equals("")) {
            holder.title.setVisibility(0);
            // Titles may contain HTML markup, rendered through Html.fromHtml.
            holder.title.setText(Html.fromHtml(item.title));
        } else {
            holder.title.setVisibility(8);
        }
        // A null summary hides the extra text line.
        if (item.summary != null) {
            holder.extraText.setVisibility(0);
            holder.extraText.setText(item.summary.getText());
        } else {
            holder.extraText.setVisibility(8);
        }
        // Subtitle, extra label, badge and footer are hidden on every bind, whatever a recycled
        // row showed before.
        holder.subtitle.setVisibility(8);
        holder.extraLabel.setVisibility(8);
        holder.badge.setVisibility(8);
        holder.footer.setVisibility(8);
        // A new listener is set on each bind so a recycled row launches the action of the item it
        // now shows.
        view.setOnClickListener(new ListItemClickListener(this, item));
        return view;
    }
}
