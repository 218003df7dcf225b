/*
 * Holds the widgets of the personal center header: avatar, name and phone, level and points, a row
 * container, a divider, an arrow and the header image. The fields are package-private.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.component.RoundImageView;
import cn.zhui.client806759.view.WeShopPersonalCenterView;

/**
 * 个人中心头部控件信息类.
 * 
 */
public final class PersonalCenterHeaderViewHolder {
    /**
     * 头像图片.
     */
    RoundImageView avatar;

    /**
     * 显示会员姓名和手机号.
     */
    TextView nameText, phoneText;

    /**
     * 等级.
     */
    TextView levelText, pointsText;

    /**
     * 行容器.
     */
    LinearLayout rowLayout;

    /**
     * 分割线.
     */
    View divider;
    /**
     * 箭头.
     */
    ImageView arrowView;
    
    /**
     * 头部图片.
     */
    LayoutImageView image;

    /**
     * The view argument is not stored and no field is set, so every field starts null until it is
     * assigned.
     */
    PersonalCenterHeaderViewHolder(WeShopPersonalCenterView view) {}
}
