/*
 * Counterpart of the hide listener for the show animation: animating is set at the start, and only
 * when the animation ends is the bar marked shown and animating cleared, so the shown flag keeps
 * its old value mid-transition.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client806759.view.BaseMenuBar;

/**
 * 唤出菜单时，对应的事件监听器
 *
 */
public final class MenuBarShowAnimationListener implements
		Animation.AnimationListener {

	/**
	 * 当前事件所在的{@see BaseMenuBar}
	 */
	private BaseMenuBar bar;

	public MenuBarShowAnimationListener(BaseMenuBar bar) {
		this.bar = bar;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		BaseMenuBar.setShown(this.bar, true);
		BaseMenuBar.setAnimating(this.bar, false);
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
		BaseMenuBar.setAnimating(this.bar, true);
	}
}
