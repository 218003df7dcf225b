/*
 * Hands an unsuccessful load result, with the page's activity, to the module page's own handler
 * once the load runnable posts it on the success handler.
 */
package unnamed;

import cn.zhui.client806759.view.ModulePageView;

final class ModuleLoadSuccessRunnable implements Runnable
{
	private ModuleLoadRunnable loadRunnable;
	private LoadResult loadResult;

	ModuleLoadSuccessRunnable(ModuleLoadRunnable paramModuleLoadRunnable, LoadResult paramLoadResult)
	{
		this.loadRunnable = paramModuleLoadRunnable;
		this.loadResult = paramLoadResult;
	}

	@Override
	public final void run()
	{
		this.loadRunnable.pageView.handleResult(ModulePageView.getActivity(this.loadRunnable.pageView), this.loadResult);
	}
}
