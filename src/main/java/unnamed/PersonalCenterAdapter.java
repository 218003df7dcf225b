/*
 * Binds a list of FeedItem posts to rows inflated from personal_center_item, reusing each row's
 * view holder through the row's tag. Each row shows the post's text, its photo count and the
 * poster's nickname. A footer with the shop info appears only when the poster has one, and the
 * first image of the first photo loads into the icon as a 64 dp square. data is public, so code
 * outside can swap or change the list the adapter reads.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopPersonalCenterView;

/** The homepage's list of posts: first photo, text, photo count, who posted it and their shop. */
public final class PersonalCenterAdapter extends BaseAdapter {
    public ArrayList<FeedItem> data;
    private final WeShopPersonalCenterView view;
    private final Context context;

    public PersonalCenterAdapter(WeShopPersonalCenterView view, Context context, ArrayList<FeedItem> list) {
        this.view = view;
        this.context = context;
        this.data = list;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The id is just the position, so it does not follow a post when the list changes order.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        PersonalCenterItemViewHolder holder;
        // A fresh row is inflated without attaching it to parent, each view is found once and the
        // holder is stored as the tag. A recycled row takes its holder back from the tag.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.personal_center_item, parent, false);
            holder = new PersonalCenterItemViewHolder(view);
            holder.contentLayout = row.findViewById(R.id.pc_item_content);
            holder.footerLayout = row.findViewById(R.id.pc_item_footer);
            holder.iconView = row.findViewById(R.id.pc_item_icon);
            holder.arrowView = row.findViewById(R.id.pc_item_arrow);
            holder.titleText = row.findViewById(R.id.pc_item_title);
            holder.countText = row.findViewById(R.id.pc_item_count);
            holder.hintText = row.findViewById(R.id.pc_item_hint);
            holder.valueText = row.findViewById(R.id.pc_item_value);
            row.setTag(holder);
        } else {
            holder = (PersonalCenterItemViewHolder) row.getTag();
        }
        FeedItem item = data.get(position);
        holder.titleText.setText(item.content.text);
        // The photo count fills the argument of the personal_photo_count format string.
        holder.countText.setText(context.getString(R.string.personal_photo_count, item.content.photos.size()));
        holder.hintText.setText(item.owner.nickname);
        // Only a null shopInfo hides the footer; an empty string still shows it.
        holder.footerLayout.setVisibility(item.owner.shopInfo == null ? View.GONE : View.VISIBLE);
        holder.valueText.setText(item.owner.shopInfo);
        // Both checks are needed, because a post may have no photos, or a first photo with no
        // images. In either case the icon is left untouched, so a recycled row keeps the image of
        // the post it showed before.
        if (item.content.photos.size() > 0 && item.content.photos.get(0).images.size() > 0) {
            BaseActivity activity = (BaseActivity) context;
            // The same pixel size goes into the image URL and into the load's target width and
            // height.
            int size = DensityUtil.dpToPx(context, 64);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.content.photos.get(0).images.get(0), size, size), holder.iconView, activity.defaultImage, size, size, null, 0);
        }
        return row;
    }
}
