/*
 * Adapts a list of FriendDynamic posts to a ListView with two row layouts: a text row that shows
 * the comment count, and a picture row that fills a LayoutImageView. getItemViewType picks the
 * layout from whether the post has pictures, and getView inflates or recycles the row, caches its
 * child views in a holder stored as the row's tag, and then calls bind for the fields both layouts
 * share.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.component.RoundImageView;
import cn.zhui.client806759.view.WeShopFriendDynamicView;

/** Rows of the friends' posts: with pictures, or with the comment count. */
public final class FriendDynamicAdapter extends BaseAdapter {
    /**
     * The list is raw, but every element must be a FriendDynamic, because getItemViewType and
     * getView cast each element without checking.
     */
    public List items;
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, so the ListView keeps separate recycle pools and only hands back a
        // convertView of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the text row and type 0 the picture row. This must agree with the branch in
        // getView, or a recycled row's tag would be cast to the wrong holder class.
        return ((FriendDynamic) items.get(position)).pictures.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendDynamic post = (FriendDynamic) items.get(position);
        // The avatar and the icon are both requested as squares of 40 dp converted to pixels for
        // this screen.
        int avatarSize = DensityUtil.dpToPx(activity, 40f);
        View row = convertView;
        if (post.pictures.isEmpty()) {
            FriendDynamicTextHolder holder;
            // Child views are looked up only when a row is first inflated. A recycled row already
            // carries its holder as its tag.
            if (row == null) {
                row = View.inflate(activity, R.layout.messages_post_text, null);
                holder = new FriendDynamicTextHolder(view);
                holder.avatar = (RoundImageView) row.findViewById(R.id.post_avatar);
                holder.name = (TextView) row.findViewById(R.id.post_name);
                holder.time = (TextView) row.findViewById(R.id.post_time);
                holder.title = (TextView) row.findViewById(R.id.post_title);
                holder.summary = (TextView) row.findViewById(R.id.post_summary);
                holder.icon = (ImageView) row.findViewById(R.id.post_icon);
                holder.likeLayout = (LinearLayout) row.findViewById(R.id.post_like);
                holder.commentLayout = (LinearLayout) row.findViewById(R.id.post_comment);
                holder.commentCount = (TextView) row.findViewById(R.id.post_comment_count);
                row.setTag(holder);
            }
            // Reading the tag back covers both the new and the recycled case. The cast relies on
            // the view-type split above.
            holder = (FriendDynamicTextHolder) row.getTag();
            bind(post, holder.avatar, holder.name, holder.time, holder.title, holder.summary, holder.icon, holder.likeLayout, avatarSize);
            holder.commentCount.setText(String.valueOf(post.comments));
        } else {
            FriendDynamicPicHolder holder;
            if (row == null) {
                row = View.inflate(activity, R.layout.messages_post_pic, null);
                holder = new FriendDynamicPicHolder(view);
                holder.avatar = (RoundImageView) row.findViewById(R.id.post_avatar);
                holder.name = (TextView) row.findViewById(R.id.post_name);
                holder.time = (TextView) row.findViewById(R.id.post_time);
                holder.title = (TextView) row.findViewById(R.id.post_title);
                holder.summary = (TextView) row.findViewById(R.id.post_summary);
                holder.icon = (ImageView) row.findViewById(R.id.post_icon);
                holder.likeLayout = (LinearLayout) row.findViewById(R.id.post_like);
                holder.commentLayout = (LinearLayout) row.findViewById(R.id.post_comment);
                holder.pictures = (LayoutImageView) row.findViewById(R.id.post_pictures);
                row.setTag(holder);
            }
            holder = (FriendDynamicPicHolder) row.getTag();
            bind(post, holder.avatar, holder.name, holder.time, holder.title, holder.summary, holder.icon, holder.likeLayout, avatarSize);
            // The picture row loads every picture URL of the post into the one LayoutImageView.
            holder.pictures.setImageResource(activity, post.pictures);
        }
        return row;
    }

    /**
     * Fills the fields both row layouts share. Both images go through ApiClient.buildImageUrl at
     * avatarSize by avatarSize, with activity.defaultImage shown until the image loads.
     */
    private void bind(FriendDynamic post, ImageView avatar, TextView name, TextView time, TextView title, TextView summary,
            ImageView icon, LinearLayout likeLayout, int avatarSize) {
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, post.avatar, avatarSize, avatarSize), avatar,
                activity.defaultImage, avatarSize, avatarSize, null, 0);
        name.setText(post.name);
        time.setText(post.time);
        title.setText(post.title);
        summary.setText(post.summary);
        // An empty icon string hides the icon view. Setting VISIBLE in the other branch is needed
        // because a recycled row may have been hidden for an earlier post.
        if (post.icon.equals("")) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, post.icon, avatarSize, avatarSize), icon,
                    activity.defaultImage, avatarSize, avatarSize, null, 0);
        }
        ((TextView) likeLayout.getChildAt(0)).setText(String.valueOf(post.likes));
    }
}
