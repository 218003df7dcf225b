/*
 * Loads the module page data and routes the outcome. An unsuccessful result is posted to the
 * success handler for the page to handle. A successful one shows the page and dismisses progress.
 * An exception clears the loading flag, dismisses progress and posts an error dialog.
 */
package unnamed;

import cn.zhui.client806759.view.ModulePageView;

public final class ModuleLoadRunnable
	implements Runnable
{
	final ModulePageView pageView;

	public ModuleLoadRunnable(ModulePageView paramModulePageView)
	{
		this.pageView = paramModulePageView;
	}

	@Override
	public final void run()
	{
		try
		{
			// The loading flag is set before the request, so a second run while one is in progress
			// does nothing.
			if (!ModulePageView.isLoading(this.pageView))
			{
				ModulePageView.setLoading(this.pageView, true);
				ModulePageView.setPageData(this.pageView, ApiClient.loadModulePage(ModulePageView.getActivity(this.pageView), ModulePageView.getModuleId(this.pageView), ModulePageView.getModuleParams(this.pageView)));
				if (!ModulePageView.getPageData(this.pageView).result.success)
				{
					LoadResult localLoadResult = ModulePageView.getPageData(this.pageView).result;
					ModulePageView.getSuccessHandler(this.pageView).post(new ModuleLoadSuccessRunnable(this, localLoadResult));
				}
				else
				{
					ModulePageView.showPage(this.pageView);
					ModulePageView.getProgressDialog(this.pageView).dismiss();
				}
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			// Clearing the flag here lets the retry button start a new load.
			ModulePageView.setLoading(this.pageView, false);
			ModulePageView.getProgressDialog(this.pageView).dismiss();
			ModulePageView.getErrorHandler(this.pageView).post(new ModuleLoadErrorRunnable(this, localException));
		}
	}
}
