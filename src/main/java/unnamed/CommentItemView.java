package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.ActionView;

/**
 * 带字数统计的文本输入项
 *
 */
public final class CommentItemView extends LinearLayout {

	public ImageView icon;
	public Button button;
	public EditText editor;
	public TextView counter;

	public CommentItemView(ActionView actionView, Context paramContext) {
		super(paramContext);
		// The four children are looked up only after the layout is inflated into this view. editor
		// and counter are driven by CharCountWatcher.
		inflate(paramContext, 2130903042, this);
		this.icon = ((ImageView) findViewById(2131361803));
		this.button = ((Button) findViewById(2131361804));
		this.editor = ((EditText) findViewById(2131361805));
		this.counter = ((TextView) findViewById(2131361806));
	}
}
