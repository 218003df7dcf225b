/*
 * Page-completion callback that ends the CListFullView's loading state by calling finishLoading.
 */
package unnamed;

import cn.zhui.client806759.view.CListFullView;

public final class RefreshListener implements PageCallback {

	private CListFullView view;

	public RefreshListener(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onComplete() {
		CListFullView.finishLoading(view);
	}
}
