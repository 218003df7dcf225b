/*
 * Holder pairing a text label (key) with its value; the ActionView argument is not stored.
 */
package unnamed;

import cn.zhui.client806759.view.ActionView;

/**
 * 带名字描述的文字信息
 *
 */
public final class ActionTextPair {

	/**
	 * 文字描述
	 */
	public String key;

	/**
	 * 文字值
	 */
	public String value;

	public ActionTextPair(ActionView actionView, String key,
			String value) {
		this.key = key;
		this.value = value;
	}
}
