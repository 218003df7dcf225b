/*
 * Signals the module page that its refresh has completed whenever this page callback fires.
 */
package unnamed;

import cn.zhui.client806759.view.ModulePageView;

public final class PageRefreshCallback
	implements PageCallback
{
	public PageRefreshCallback(ModulePageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void onComplete()
	{
		ModulePageView.onRefreshComplete(this.pageView);
	}

	private ModulePageView pageView;
}
