/*
 * Supplies the rows of a chat history list from a list of HistoryMessage objects, using a sent
 * layout for outgoing messages and a received layout for the rest. A message whose messageId is 0
 * is drawn as a tap-to-load row instead of a chat entry, and tapping it asks the owning
 * WeShopMessageHistroyListView for an older page. Avatar and product-picture listeners capture the
 * message being drawn, so each bind replaces the listener left on a recycled view.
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
import cn.zhui.client806759.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class HistoryAdapter extends BaseAdapter {
    BaseActivity activity;

    ArrayList messages;

    private int typeSelf = 0;

    private int typeOther = 1;

    private LayoutInflater inflater;

    private int avatarSize;

    /**
     * The owning view, which the click listeners created here read to reach its paging state and
     * preview panel.
     */
    final WeShopMessageHistroyListView listView;

    public HistoryAdapter(WeShopMessageHistroyListView listView, BaseActivity activity, ArrayList messages) {
        this.listView = listView;
        this.activity = activity;
        this.messages = messages;
        this.inflater = LayoutInflater.from(activity);
        // Pixel size of 48dp, used as both width and height when the avatar image is requested.
        this.avatarSize = DensityUtil.dpToPx(activity, 48f);
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // With getViewTypeCount returning 2, the list only hands back a recycled view of the same
        // type, so a sent layout is not reused for a received message.
        return ((HistoryMessage) messages.get(position)).outgoing ? typeSelf : typeOther;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        HistoryViewHolder holder;
        HistoryMessage message = (HistoryMessage) messages.get(position);
        if (message.messageId != 0) {
            // The tag check matters because a recycled view may be the loading row, which carries
            // no holder; such a view is dropped and a chat layout inflated instead.
            if (convertView != null && convertView.getTag() != null) {
                holder = (HistoryViewHolder) convertView.getTag();
            } else {
                holder = new HistoryViewHolder(listView);

                if (message.outgoing) {
                    convertView = View.inflate(activity, R.layout.chat_listitem_send, null);
                } else {
                    convertView = View.inflate(activity, R.layout.chat_listitem_recv, null);
                }
                holder.timeView = (TextView) convertView.findViewById(R.id.chat_timestamp);
                holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
                convertView.findViewById(R.id.chat_bubble);
                holder.contentView = (TextView) convertView.findViewById(R.id.chat_content);
                convertView.findViewById(R.id.chat_status);
                holder.picture = (ImageView) convertView.findViewById(R.id.chat_picture);
                convertView.setTag(holder);
            }

            activity.imageLoader.loadImage(activity,
                    ApiClient.buildImageUrl(activity, message.avatarUrl, avatarSize, avatarSize),
                    holder.avatar, activity.defaultAvatarRes, avatarSize, avatarSize, null, 0);
            holder.avatar.setOnClickListener(new AvatarClickListener(this, message));
            // A null or empty text hides the text view, so a message without text shows no empty
            // bubble; text is capped at half the screen width.
            if (message.content == null || message.content.equals("")) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setMaxWidth(activity.screenWidth * 1 / 2);
                holder.contentView.setText(message.content);
            }

            // An empty time is one HistoryListUpdater blanked because it fell within 20 minutes of
            // the message handled before it. time must not be null here, since equals is called on
            // it.
            if (message.time.equals("")) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(message.time);
            }
            // productId 0 means no product; otherwise the picture is shown and tapping it opens
            // the preview for that product.
            if (message.productId == 0) {
                holder.picture.setVisibility(View.GONE);
            } else {
                holder.picture.setVisibility(View.VISIBLE);
                holder.picture.setOnClickListener(new ProductPreviewClickListener(this, message));
            }

        } else {
            // Placeholder entry at the top: a row that loads older messages. Only the spinner of
            // this layout stays visible; every other part is hidden.
            convertView = inflater.inflate(R.layout.hardleft_loading, null);
            convertView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.loading_failed).setVisibility(View.GONE);
            convertView.findViewById(R.id.loading_toast).setVisibility(View.GONE);
            convertView.findViewById(R.id.loading_toast_text).setVisibility(View.GONE);
            convertView.findViewById(R.id.loading_toast_separator).setVisibility(View.GONE);
            convertView.findViewById(R.id.loading_quickswitch).setVisibility(View.GONE);
            convertView.findViewById(R.id.fixed).setVisibility(View.GONE);
            if (!WeShopMessageHistroyListView.isLoading(listView)) {
                // Tapping this row requests the next older page, unless a load is running.
                convertView.setOnClickListener(new HistoryReloadClickListener(this));
            }
        }
        // The loading row is inflated anew on each call and never tagged, so it is never reused as
        // a chat row.
        return convertView;
    }
}
