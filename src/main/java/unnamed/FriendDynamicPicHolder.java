/*
 * Holds the views of one row that shows pictures: round avatar, name, time, title, summary, an
 * icon, like and comment layouts, and a LayoutImageView. The view given to the constructor is not
 * kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.component.RoundImageView;
import cn.zhui.client806759.view.WeShopFriendDynamicView;

public final class  FriendDynamicPicHolder
  
{
	RoundImageView avatar;
	TextView name;
	TextView time;
	TextView title;
	TextView summary;
    ImageView icon;
	LinearLayout likeLayout;
	LinearLayout commentLayout;
    LayoutImageView pictures;

	FriendDynamicPicHolder(WeShopFriendDynamicView view)
	{
	}
}
