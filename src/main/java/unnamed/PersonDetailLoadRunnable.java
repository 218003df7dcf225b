/*
 * Fetches a person's detail for the person detail page, guarded by the page's loading flag. An
 * unsuccessful result is posted to the UI handler for the page to handle. A successful one hands
 * the detail body to the page for display and dismisses progress. An exception clears the flag,
 * dismisses progress and posts an error dialog.
 */
package unnamed;

import cn.zhui.client806759.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable
{
	final PersonDetailPageView view;

	public PersonDetailLoadRunnable(PersonDetailPageView paramPersonDetailPageView)
	{
		this.view = paramPersonDetailPageView;
	}

	@Override
	public final void run()
	{
		// The flag is set before the request, so a run started while another is loading returns at
		// once.
		if (!PersonDetailPageView.isLoading(this.view))
		{
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
			try
			{
				// The request uses the stored person's module id, id and category, and passes the
				// person object as well.
				PersonDetailPageView.setDetailData(this.view, ApiClient.loadPersonDetail(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getPerson(this.view).moduleId, PersonDetailPageView.getPerson(this.view).id, "", PersonDetailPageView.getPerson(this.view).category, 1, 0, "", "", 200, PersonDetailPageView.getPerson(this.view), true));
				ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getDetailData(this.view).result.success)
				{
					LoadResult localLoadResult = PersonDetailPageView.getDetailData(this.view).result;
					PersonDetailPageView.getUiHandler(this.view).post(new PersonDetailSuccessRunnable(this, localLoadResult));
				}
				else
				{
					PersonDetailPageView.showContent(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getDetailData(this.view).detail.body);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
				// Clearing the flag lets the retry button run a new load.
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				PersonDetailPageView.getUiHandler(this.view).post(new PersonDetailErrorRunnable(this, localException));
			}
		}
	}
}
