/*
 * When the page callback completes, passes the person page's loaded detail data to its activity
 * for display.
 */
package unnamed;

import cn.zhui.client806759.view.PersonDetailPageView;

public final class PersonDetailCallback
	implements PageCallback
{
	public PersonDetailCallback(PersonDetailPageView paramPersonDetailPageView)
	{
		this.view = paramPersonDetailPageView;
	}

	@Override
	public final void onComplete()
	{
		PersonDetailPageView.getActivity(this.view).showDetail(PersonDetailPageView.getDetailData(this.view));
	}

	private PersonDetailPageView view;
}
