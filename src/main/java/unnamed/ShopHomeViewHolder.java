/*
 * Caches the views of one two-card shop home row. The top fields hold the left card's views and
 * the bottom fields hold the right card's, as ShopHomeAdapter binds them from the left and right
 * ids.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
	ShopHomeViewHolder(WeShopShopHomeView shopHomeView){}
	RelativeLayout topImageContainer;
	RelativeLayout bottomImageContainer;
	LinearLayout topLayout;
	ImageView topImage;
	TextView topTitle;
	TextView topPrice;
	LinearLayout bottomLayout;
	ImageView bottomImage;
	TextView bottomTitle;
	TextView bottomPrice;
}
