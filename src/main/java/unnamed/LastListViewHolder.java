/*
 * Caches the avatar, title, content, unread badge and time views of one recent-conversation row
 * for LastListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopMessageLastListView;

public final class LastListViewHolder {
    ImageView avatar;

    TextView title;

    TextView content;

    TextView badge;

    TextView time;

    LastListViewHolder(WeShopMessageLastListView listView) {}
}
