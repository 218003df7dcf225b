/*
 * Reloads the module page whenever the action callback fires, using the page's own reload routine.
 */
package unnamed;

import cn.zhui.client806759.view.ModulePageView;

public final class PageReloadCallback
	implements ActionCallback
{
	private ModulePageView pageView;

	public PageReloadCallback(ModulePageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void onAction()
	{
		ModulePageView.reload(this.pageView);
	}
}
