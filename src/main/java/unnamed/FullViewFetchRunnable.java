/*
 * Background job for a CListFullView: it marks the view as loading, fetches the current page of
 * the view's target list with its params, stores the result and clears the reloading flag. A
 * failed result posts FullViewPostRunnable to the UI handler to show the message, a successful one
 * is passed on through postFetched, and any exception clears the loading flag and posts
 * FullViewErrorRunnable.
 */
package unnamed;

import cn.zhui.client806759.view.CListFullView;

/**
 * 全览型列表数据源更新的获取线程进程
 *
 */
public final class FullViewFetchRunnable implements Runnable {

	/**
	 * 当前事件所在的{@see CListFullView}
	 */
	final CListFullView view;

	public FullViewFetchRunnable(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListFullView.setLoading(this.view, true);
		try {
			CListFullView.setResult(this.view, ApiClient.loadList(
					CListFullView.getActivity(this.view), CListFullView.getTarget(this.view), "", CListFullView.getPage(this.view), 0,
					CListFullView.getParams(this.view)));
			CListFullView.setReloading(this.view, false);
			if (!CListFullView.getResult(this.view).result.success) {
				LoadResult localLoadResult = CListFullView
						.getResult(this.view).result;
				String str = CListFullView.getResult(this.view).result.message;
				CListFullView.getUiHandler(this.view).post(
						new FullViewPostRunnable(this, localLoadResult, str));
			} else {
				CListFullView.postFetched(this.view);
			}
		} catch (Exception localException) {
			CListFullView.setLoading(this.view, false);
			CListFullView.getUiHandler(this.view).post(new FullViewErrorRunnable(this, localException));
		}
	}
}
