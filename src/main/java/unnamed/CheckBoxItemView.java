/*
 * Form row that inflates forms_checkbox_item into itself and exposes its check box for showing and
 * editing a true/false value.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ActionView;

/**
 * 表示一个带勾选框的布尔逻辑值
 *
 */
public final class CheckBoxItemView extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxItemView(ActionView actionView, Context paramContext) {
		super(paramContext);
		inflate(paramContext, R.layout.forms_checkbox_item, this);
		this.checkBox = ((CheckBox) findViewById(R.id.forms_checkbox));
	}
}
