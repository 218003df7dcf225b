package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.view.WeShopCommentListView;

/** The rows of an item's comments: name, time, what it replies to, text and pictures. */
public final class CommentListAdapter extends BaseAdapter {
    private final WeShopCommentListView view;

    public CommentListAdapter(WeShopCommentListView view) {
        this.view = view;
    }

    public int getCount() {
        return WeShopCommentListView.getComments(view).size();
    }

    public Object getItem(int position) {
        return WeShopCommentListView.getComments(view).get(position);
    }

    public long getItemId(int position) {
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
            convertView.setTag(holder);
        } else {
            holder = (CommentItemHolder) convertView.getTag();
        }
        CommentItem item = (CommentItem) getItem(position);
        holder.photoView.setImageResource(R.drawable.icon);
        holder.nameText.setText(item.nickname);
        holder.timeText.setText(item.time);
        holder.replyText.setText(item.reply.equals("") ? "" : parent.getContext().getString(R.string.comment_reply_to, item.reply));
        holder.replyText.setVisibility(item.reply.equals("") ? View.GONE : View.VISIBLE);
        holder.contentText.setText(item.content);
        holder.imageGrid.setImageResource(WeShopCommentListView.getActivity(view), item.images);
        holder.countText.setText(item.images.isEmpty() ? "" : parent.getContext().getString(R.string.comment_pictures, item.images.size()));
        return convertView;
    }
}
