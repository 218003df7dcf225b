/*
 * On click, opens ImageViewDialogActivity from the ActionView's activity to show one image,
 * identified by the bound form item's source id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.ImageViewDialogActivity;
import cn.zhui.client806759.view.ActionView;

/**
 * 对一张单一图片的用户点击触发的事件监听器。
 *
 */
public final class FormImageClickListener implements View.OnClickListener {

	/**
	 * 当前事件所在的{@see ActionView}
	 */
	private ActionView actionView;

	/**
	 * 绑定了图片来源的对象
	 */
	private ActionFormItem action;

	public FormImageClickListener(ActionView actionView,
			ActionFormItem action) {
		this.actionView = actionView;
		this.action = action;
	}

	/**
	 * 展开一个单一图片的查看窗口
	 */
	public void onClick(View paramView) {
		Intent localIntent = new Intent(
				ActionView.getActivity(this.actionView),
				ImageViewDialogActivity.class);
		// The id is the only extra, passed under the SourceID key, which the receiving activity
		// has to read under that same name.
		localIntent.putExtra("SourceID", this.action.sourceId);
		ActionView.getActivity(this.actionView).startActivity(localIntent);
	}
}
