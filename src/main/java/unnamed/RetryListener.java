/*
 * Action callback that makes the CListFullView retry its load whenever the action fires.
 */
package unnamed;

import cn.zhui.client806759.view.CListFullView;

public final class RetryListener implements ActionCallback {

	private CListFullView view;

	public RetryListener(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		CListFullView.retry(view);
	}
}
