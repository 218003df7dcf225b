/*
 * Same behaviour as RetryListener: when its action fires, it calls retry on the bound
 * CListFullView.
 */
package unnamed;

import cn.zhui.client806759.view.CListFullView;

/**
 * 全览型列表用以重新发起获取的事件监听器。
 *
 */
public final class RetryListenerAlt implements ActionCallback {

	/**
	 * 对应的全览型列表视图。
	 */
	private CListFullView view;

	public RetryListenerAlt(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		CListFullView.retry(view);
	}
}
