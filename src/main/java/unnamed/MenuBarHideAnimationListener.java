/*
 * Tracks the menu bar around its hide animation: the animating flag is raised at the start, and at
 * the end the bar is marked hidden and the flag cleared, so the shown flag changes only once the
 * animation finishes.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client806759.view.BaseMenuBar;

/**
 * 隐藏菜单时，所对应的事件监听器
 *
 */
public final class MenuBarHideAnimationListener implements
		Animation.AnimationListener {

	/**
	 * 当前事件所在的{@see BaseMenuBar}
	 */
	private BaseMenuBar bar;

	public MenuBarHideAnimationListener(BaseMenuBar bar) {
		this.bar = bar;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		BaseMenuBar.setShown(this.bar, false);
		BaseMenuBar.setAnimating(this.bar, false);
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
		BaseMenuBar.setAnimating(this.bar, true);
	}
}
