/*
 * Feeds a list view one row per comment of a WeShopCommentListView. Count, items and rows all come
 * from a private copy taken in notifyDataSetChanged, so the caller must notify after each load for
 * new comments to appear. getView builds a row's views once, keeps them in a CommentItemHolder
 * tag, and refills every field on each reuse.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.view.WeShopCommentListView;

/**
 * The rows of an item's comments: name, time, what it replies to, text and pictures. The rows are
 * the view's comments as they were at the last notifyDataSetChanged, since a load fills them off
 * the UI thread.
 */
public final class CommentListAdapter extends BaseAdapter {
    private final WeShopCommentListView view;
    /**
     * Starts empty, so the list shows no rows until the first notifyDataSetChanged.
     */
    private ArrayList<CommentItem> shown = new ArrayList<CommentItem>();

    public CommentListAdapter(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Copying means a load that changes the view's list cannot change getCount between
        // notifications. The copy comes before super, so observers read the new size.
        shown = new ArrayList<CommentItem>(WeShopCommentListView.getComments(view));
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return shown.size();
    }

    public Object getItem(int position) {
        return shown.get(position);
    }

    public long getItemId(int position) {
        // The position is the id, so ids are not stable across reloads.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_comment_item, null);
            holder = new CommentItemHolder(view);
            holder.photoView = (ImageView) convertView.findViewById(R.id.comment_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_time);
            holder.replyText = (TextView) convertView.findViewById(R.id.comment_reply);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
            holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.comment_images);
            holder.countText = (TextView) convertView.findViewById(R.id.comment_count);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (CommentItemHolder) convertView.getTag();
        }
        CommentItem item = (CommentItem) getItem(position);
        // Every row shows the app icon as its photo, whatever the comment.
        holder.photoView.setImageResource(R.drawable.icon);
        holder.nameText.setText(item.nickname);
        holder.timeText.setText(item.time);
        // An empty reply means the comment is not a reply, so the text is cleared and the view
        // hidden. Otherwise the nickname fills comment_reply_to. optString gives "" when the key
        // is absent.
        holder.replyText.setText(item.reply.equals("") ? "" : parent.getContext().getString(R.string.comment_reply_to, item.reply));
        holder.replyText.setVisibility(item.reply.equals("") ? View.GONE : View.VISIBLE);
        holder.contentText.setText(item.content);
        holder.imageGrid.setImageResource(WeShopCommentListView.getActivity(view), item.images);
        // With no pictures the count is blank; with 3 pictures comment_pictures is formatted with
        // 3.
        holder.countText.setText(item.images.isEmpty() ? "" : parent.getContext().getString(R.string.comment_pictures, item.images.size()));
        return convertView;
    }
}
