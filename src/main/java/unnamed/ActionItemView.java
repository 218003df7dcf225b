package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
		// Children are found only after inflating the layout into this view. left and right are
		// RelativeLayout containers from that layout.
		inflate(paramContext, 2130903043, this);
		this.left = ((RelativeLayout) findViewById(2131361810));
		this.right = ((RelativeLayout) findViewById(2131361813));
		this.icon = ((ImageView) findViewById(2131361808));
		this.button = ((Button) findViewById(2131361809));
	}
}
