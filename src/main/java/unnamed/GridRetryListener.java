/*
 * Action callback that asks a CListGridImgTxtView to retry its load whenever the action fires.
 */
package unnamed;

import cn.zhui.client806759.view.CListGridImgTxtView;

public final class GridRetryListener implements ActionCallback {

	/**
	 * 当前事件所在的{@see CListGridImgTxtView}
	 */
	private CListGridImgTxtView view;

	public GridRetryListener(CListGridImgTxtView view) {
		this.view = view;
	}

	public void onAction() {
		CListGridImgTxtView.retry(this.view);
	}
}
