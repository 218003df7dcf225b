/*
 * Click listener that opens the first action of a bound action list through the owning ActionView,
 * passing the current page's extra parameter along.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {

	/**
	 * 当前事件所在的{@see ActionView}
	 */
	private ActionView actionView;

	private ActionList action;

	public ActionItemClickListener(ActionView actionView, ActionList action) {
		this.actionView = actionView;
		this.action = action;
	}

	public void onClick(View v) {
		// Only index 0 is read, so the list must hold at least one action or get(0) throws.
		ActionView.openAction(this.actionView, ActionView.getActivity(this.actionView),
				(ActionItem) this.action.actions.get(0),
				ActionView.getPage(this.actionView).extraParam);
	}
}
