/*
 * Text watcher for a CommentItemView that keeps the counter label showing the editor's current
 * length plus a suffix string, and holds the input to 140 characters. onTextChanged does the work:
 * it updates the counter, and when the text is longer than 140 it replaces the text with its first
 * 140 characters and colours the counter red; otherwise it restores the normal counter colour.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ActionView;

/**
 * 自动记录当前文本输入框字符数目的事件监听器
 *
 */
public final class CharCountWatcher implements TextWatcher {

	/**
	 * 当前事件所在的{@see ActionView}
	 */
	private ActionView actionView;

	private CommentItemView holder;

	public CharCountWatcher(ActionView actionView, CommentItemView holder) {
		this.actionView = actionView;
		this.holder = holder;
	}

	public void afterTextChanged(Editable paramEditable) {
		if (this.holder.editor.getText().length() > 140) {
			this.holder.editor.getText().subSequence(0, 140);
		}
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		this.holder.counter.setText(String.valueOf(this.holder.editor
				.getText().length())
				+ this.actionView.getResources().getString(
						R.string.forms_counter_suffix));
		if (this.holder.editor.getText().length() > 140) {
			// Example: pasting up to 145 characters shows 145 in red, and this setText fires the
			// watcher again, which rewrites the counter to 140 in the normal colour; the outer
			// call then continues and sets it red, so the label ends as 140 in red.
			this.holder.editor
					.setText(this.holder.editor.getText().subSequence(0,
							140));
			this.holder.counter.setTextColor(Color.RED);
			return;
		}
		this.holder.counter.setTextColor(this.actionView
				.getResources().getColor(R.color.forms_counter));
	}
}
