/*
 * Holds the widgets of one personal center list row. Its package-private fields all start null,
 * because the constructor ignores its view argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

/**
 * 个人中心列表项控件信息类.
 * 
 */
public final class PersonalCenterItemViewHolder {
	/**
	 * 内容行容器.
	 */
	LinearLayout contentLayout;

	/**
	 * 底部行容器.
	 */
	LinearLayout footerLayout;

	/**
	 * 图标.
	 */
	ImageView iconView;

	/**
	 * 箭头.
	 */
	ImageView arrowView;

	/**
	 * 标题.
	 */
	TextView titleText;

	/**
	 * 显示内容.
	 */
	TextView countText;

	/**
	 * 显示文字.
	 */
	TextView hintText;

	/**
	 * 数值/信息.
	 */
	TextView valueText;

	PersonalCenterItemViewHolder(WeShopPersonalCenterView view) {}
}
