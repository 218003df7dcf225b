/*
 * Posted by the loader when the server reports failure. On the UI thread it passes the failed
 * result and the page's activity to the page view's failure display.
 */
package unnamed;

import cn.zhui.client806759.view.WeiboDetailPageView;

final class WeiboDetailResultUpdater implements Runnable
{
	 private LoadResult result;
	 WeiboDetailResultUpdater(WeiboDetailLoader loader,LoadResult result) 
	 { this.loader = loader;this.result=result;}

@Override
public void run() {
		
		this.loader.pageView.showFailure(WeiboDetailPageView.getActivity(this.loader.pageView), this.result);

	}

	 private WeiboDetailLoader loader;
}
