/*
 * Does the same as the reload callback: the action callback triggers the module page's reload
 * routine.
 */
package unnamed;

import cn.zhui.client806759.view.ModulePageView;

public final class PageRestartCallback
	implements ActionCallback
{
	private ModulePageView pageView;

	public PageRestartCallback(ModulePageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void onAction()
	{
		ModulePageView.reload(this.pageView);
	}
}
