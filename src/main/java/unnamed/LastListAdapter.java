/*
 * Draws the recent-conversations list, one row per LastMessage, with its name, unread badge, last
 * text, formatted time and avatar; tapping a row hands its message to a LastMessageClickListener.
 * Rows are filled in the getItemView override. The adapter keeps the very list it was given, which
 * LastListUpdater appends to before notifying.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class LastListAdapter extends BaseListAdapter {
    private WeShopMessageLastListView listView;

    BaseActivity activity;

    /**
     * The same list object the view owns, so new rows appear only after the view adds to it and
     * notifies the adapter.
     */
    private List items;

    private LayoutInflater inflater;

    public LastListAdapter(WeShopMessageLastListView listView, BaseActivity activity, PagingState pagingState, List items) {
        super(activity, pagingState, items);
        this.listView = listView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        LastListViewHolder holder;
        LastMessage message = (LastMessage) this.items.get(position);

        // For id 0 nothing is bound and convertView is returned as given.
        if (message.id != 0) {
            // A recycled view is reused only when it carries a holder tag.
            if (convertView != null && convertView.getTag() != null) {
                holder = (LastListViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.chat_recent_message_item, null);
                holder = new LastListViewHolder(listView);
                holder.avatar = (ImageView) convertView.findViewById(R.id.message_list_avatar);
                holder.title = (TextView) convertView.findViewById(R.id.message_list_title);
                holder.badge = (TextView) convertView.findViewById(R.id.message_unread_badge);
                holder.content = (TextView) convertView.findViewById(R.id.message_list_content);
                holder.time = (TextView) convertView.findViewById(R.id.message_list_time);
                convertView.setTag(holder);
            }

            holder.title.setText(message.name);
            // INVISIBLE keeps the badge's space in the layout, unlike GONE. A count over 99 reads
            // 99+: 150 shows 99+, and 99 shows 99.
            if (message.unreadCount == 0) {
                holder.badge.setVisibility(View.INVISIBLE);
            } else {
                holder.badge.setVisibility(View.VISIBLE);
                if (message.unreadCount > 99) {
                    holder.badge.setText(99 + "+");
                } else {
                    holder.badge.setText("" + message.unreadCount);
                }
            }

            holder.content.setText(message.content);
            try {
                // The time is parsed with the view's input format and rewritten in its display
                // format. A null or empty time, or one that fails to parse, leaves the text the
                // holder already had.
                if (message.time != null && !message.time.equals("")) {
                    holder.time.setText(WeShopMessageLastListView.getDisplayDateFormat(listView).format(
                            WeShopMessageLastListView.getInputDateFormat(listView).parse(message.time)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            activity.imageLoader.loadImage(activity,
                    ApiClient.buildImageUrl(activity, message.avatarUrl, 0, 0), holder.avatar,
                    0, 0, 0, null, 0);

            // A new listener is set on each bind, so a recycled row opens the message now shown in
            // it.
            convertView.setOnClickListener(new LastMessageClickListener(this, message));
        }

        return convertView;
    }
}
