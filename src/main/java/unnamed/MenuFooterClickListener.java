/*
 * Click handler for the menu's footer entry: it invokes the menu bar's callback when one is set;
 * with no callback the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.BaseMenuBar;

final class MenuFooterClickListener implements View.OnClickListener {

	/**
	 * 当前事件所在的{@see MenuListAdapter}
	 */
	private MenuListAdapter adapter;

	MenuFooterClickListener(MenuListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		if (BaseMenuBar.getCallback(this.adapter.bar) != null) {
			BaseMenuBar.getCallback(this.adapter.bar).invoke();
		}
	}
}
