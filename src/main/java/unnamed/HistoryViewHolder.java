/*
 * Caches the timestamp, avatar, text and product picture views of one chat row; HistoryAdapter
 * sets them once and reads them when the row is reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class HistoryViewHolder {
    TextView timeView;

    ImageView avatar;

    TextView contentView;

    ImageView picture;

    HistoryViewHolder(WeShopMessageHistroyListView listView) {}
}
