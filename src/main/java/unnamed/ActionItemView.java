/*
 * Row view for a form action: the constructor inflates forms_action_item into itself and caches
 * the left and right containers, the icon and the button in public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ActionView;

/**
 * 带图标与按钮的动作项视图
 *
 */
public final class ActionItemView extends LinearLayout {
	public RelativeLayout left;
	public RelativeLayout right;
	public ImageView icon;
	public Button button;

	public ActionItemView(ActionView actionView, Context paramContext) {
		super(paramContext);
		// Inflating with this as the root attaches the layout's children directly, which is why
		// findViewById on this finds them right afterwards.
		inflate(paramContext, R.layout.forms_action_item, this);
		this.left = ((RelativeLayout) findViewById(R.id.forms_action_left));
		this.right = ((RelativeLayout) findViewById(R.id.forms_action_right));
		this.icon = ((ImageView) findViewById(R.id.forms_action_icon));
		this.button = ((Button) findViewById(R.id.forms_action_button));
	}
}
