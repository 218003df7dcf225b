/*
 * Fetches one page of a status's comments or reposts on a worker thread and stores it on the page
 * view. It then posts either a failure updater or the list updater to the view's handler. List
 * type 1 requests comments using the comment page; type 2 requests reposts using the repost page.
 */
package unnamed;

import cn.zhui.client806759.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable
{
    public WeiboDetailLoader(WeiboDetailPageView pageView)
       {
	       this.pageView = pageView;
       }
	  
      @Override
      public void run() {
		 try {
			  LoadResult result;
			  // For a list type other than 1 or 2 nothing is fetched, and the previously stored
			  // detail is checked below.
			  switch (WeiboDetailPageView.getListType(this.pageView)) {
			   case 1:
				WeiboDetailPageView.setDetail(this.pageView,ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.pageView), WeiboDetailPageView.getStatusId(this.pageView),
						WeiboDetailPageView.getCommentPage(this.pageView), false));
				break;
			 case 2:
				WeiboDetailPageView.setDetail(this.pageView,ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.pageView),
						WeiboDetailPageView.getStatusId(this.pageView), WeiboDetailPageView.getRepostPage(this.pageView), true));
				break;
			 }

			 if (!WeiboDetailPageView.getDetail(this.pageView).result.success)
			   {
				result = WeiboDetailPageView.getDetail(this.pageView).result;
				WeiboDetailPageView.getHandler(this.pageView).post(new WeiboDetailResultUpdater(this, result));
				// On failure the dialog is dismissed here on the worker thread, possibly before
				// the posted updater runs.
				WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
			  } else {
				// the list updater dismisses the progress dialog itself
				WeiboDetailPageView.getHandler(this.pageView).post(new WeiboDetailListUpdater(this));
			  }
		    }
		    catch (Exception e)
		    {
		      // Errors are only printed and the dialog closed; no message reaches the user.
		      e.printStackTrace();
		      WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
		    }
    }

     /**
      * Package-visible so the posted updaters can reach the page view through the loader.
      */
     final WeiboDetailPageView pageView;
}
