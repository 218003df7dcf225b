/*
 * Handles a pick in a dropdown dialog whose entries are the loaded result's actions, possibly
 * followed by a load-more entry and a final close entry. The picked index decides the branch: an
 * action index launches that action, the index just past the actions starts a background load of
 * more results, and the last entry finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.ActionView;

/**
 * 动作分发器的下拉点击事件监听器
 *
 */
public final class ActionDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	/**
	 * 当前事件所在的{@see ActionView}
	 */
	private ActionView actionView;

	/**
	 * 当前列表所绑定的加载结果
	 */
	private LoadResult item;

	/**
	 * 下拉窗口的内容数据源
	 */
	private CharSequence[] items;

	public ActionDialogClickListener(ActionView actionView, LoadResult item,
			CharSequence[] items) {
		this.actionView = actionView;
		this.item = item;
		this.items = items;
	}

	/**
	 * 点击动作项时执行该动作，点击其后一项时加载更多，点击最后一项时关闭界面
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (paramInt < this.item.actions.size()) {
			ActionLauncher.launch(ActionView.getActivity(this.actionView), (ActionItem) this.item.actions.get(paramInt), null);
		} else if ((paramInt == this.item.actions.size()) && (!this.item.allLoaded)) {
			ActionView.getLoadingDialog(this.actionView).show();
			new Thread(ActionView.getLoadMoreTask(this.actionView)).start();
		} else if (paramInt == this.items.length - 1) {
			ActionView.getActivity(this.actionView).finish();
		}
	}
}
