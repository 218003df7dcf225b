/*
 * Page-completion callback for CListGridImgTxtView that pushes the view's current item list into
 * its grid adapter so newly loaded items appear.
 */
package unnamed;

import cn.zhui.client806759.view.CListGridImgTxtView;

public final class GridRefreshListener implements PageCallback {

	/**
	 * 当前事件所在的{@see CListGridImgTxtView}
	 */
	private CListGridImgTxtView view;

	public GridRefreshListener(CListGridImgTxtView view) {
		this.view = view;
	}

	public void onComplete() {
		CListGridImgTxtView.getGridAdapter(this.view).update(
				CListGridImgTxtView.getItems(this.view));
	}
}
