/*
 * Passes an unsuccessful person detail load result, with the page's activity, to the page's own
 * handler once the load runnable posts it on the UI handler.
 */
package unnamed;

import cn.zhui.client806759.view.PersonDetailPageView;

final class PersonDetailSuccessRunnable implements Runnable
{
	private PersonDetailLoadRunnable loadRunnable;
	private LoadResult loadResult;

	PersonDetailSuccessRunnable(PersonDetailLoadRunnable paramPersonDetailLoadRunnable, LoadResult paramLoadResult)
	{
		this.loadRunnable = paramPersonDetailLoadRunnable;
		this.loadResult = paramLoadResult;
	}

	@Override
	public final void run()
	{
		this.loadRunnable.view.handleResult(PersonDetailPageView.getActivity(this.loadRunnable.view), this.loadResult);
	}
}
