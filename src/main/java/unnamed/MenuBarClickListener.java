/*
 * Click listener that forwards every click to toggle on the BaseMenuBar it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.BaseMenuBar;

/**
 * 主功能菜单的点击事件监听器
 *
 */
public final class MenuBarClickListener implements View.OnClickListener {

	/**
	 * 当前事件所在的{@see BaseMenuBar}
	 */
	private BaseMenuBar bar;

	public MenuBarClickListener(BaseMenuBar bar) {
		this.bar = bar;
	}

	public void onClick(View v) {
		this.bar.toggle();
	}
}
