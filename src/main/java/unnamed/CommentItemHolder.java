/*
 * Groups the image and text views of one comment-list row in package-visible fields; the
 * constructor takes the list view but stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.view.WeShopCommentListView;

public final class CommentItemHolder {
    ImageView photoView;
    ImageView iconView;
    TextView nameText;
    TextView timeText;
    ImageView picView;
    TextView contentText;
    LayoutImageView imageGrid;
    TextView countText;
    TextView replyText;
    LinearLayout extraLayout;

    CommentItemHolder(WeShopCommentListView view) {
    }
}
