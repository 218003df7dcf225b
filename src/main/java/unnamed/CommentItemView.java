/*
 * Comment entry row: the constructor inflates forms_comment_item into this layout and caches the
 * icon, button, text editor and counter label. CharCountWatcher reads editor and writes counter
 * through these public fields, so they must be set before that watcher is attached.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.R;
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
		inflate(paramContext, R.layout.forms_comment_item, this);
		this.icon = ((ImageView) findViewById(R.id.forms_comment_icon));
		this.button = ((Button) findViewById(R.id.forms_comment_button));
		this.editor = ((EditText) findViewById(R.id.forms_comment_editor));
		this.counter = ((TextView) findViewById(R.id.forms_comment_counter));
	}
}
