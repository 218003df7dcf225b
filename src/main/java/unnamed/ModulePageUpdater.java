/*
 * Renders the loaded module page into one of two views. Non-empty HTML goes into the web view with
 * the app base URL. Otherwise native content is built in the content layout, with an optional
 * background color and image. On either path the page's refresh-complete hook is called at the
 * end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.ModulePageView;

public final class ModulePageUpdater implements Runnable
{
	public ModulePageUpdater(ModulePageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void run()
	{
		// Only one of the two views stays visible; the other is set GONE so it takes no space.
		if (!ModulePageView.getPageData(this.pageView).html.equals(""))
		{
			ModulePageView.getContentLayout(this.pageView).setVisibility(View.GONE);
			ModulePageView.getWebView(this.pageView).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(this.pageView).loadDataWithBaseURL(UrlConfig.getBaseUrl(ModulePageView.getActivity(this.pageView), ""), ModulePageView.getPageData(this.pageView).html, "text/html", "utf-8", "");
		}
		else
		{
			ModulePageView.getWebView(this.pageView).setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.pageView).setVisibility(View.VISIBLE);
			// A color of 0 is skipped, so the layout keeps its current background.
			if (ModulePageView.getPageData(this.pageView).backgroundColor != 0)
				ModulePageView.getContentLayout(this.pageView).setBackgroundColor(ModulePageView.getPageData(this.pageView).backgroundColor);
			if ((ModulePageView.getPageData(this.pageView).backgroundImage != null) && (!ModulePageView.getPageData(this.pageView).backgroundImage.equals("")))
				new AsyncImageLoader(ModulePageView.getActivity(this.pageView), ModulePageView.getContentLayout(this.pageView), ModulePageView.getPageData(this.pageView).backgroundImage).execute();
			ModulePageView.getRenderer(this.pageView).addModulePage(ModulePageView.getPageData(this.pageView), ModulePageView.getActivity(this.pageView));
			// The loading flag is cleared here only on the native path; on the HTML path the web
			// view client clears it when the page finishes.
			ModulePageView.setLoading(this.pageView, false);
		}
		ModulePageView.onRefreshComplete(this.pageView);
	}

	private ModulePageView pageView;
}
