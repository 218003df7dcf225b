/*
 * Holds the views of one comment row so a recycled row is rebound without findViewById; the
 * adapter passed in is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.component.LayoutImageView;

final class DetailCommentHolder
{
	ImageView avatar;
	TextView nickname;
	ImageView vipIcon;
	TextView content;
	TextView tag;
    LayoutImageView pictures;
	ImageView replyButton;
	TextView actionText;

	DetailCommentHolder(DetailCommentAdapter adapter)
	{
	}
}
