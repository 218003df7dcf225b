/*
 * Reloads the person detail page, with its own activity, whenever the action callback fires.
 */
package unnamed;

import cn.zhui.client806759.view.PersonDetailPageView;

public final class PersonDetailReloadCallback
	implements ActionCallback
{
	public PersonDetailReloadCallback(PersonDetailPageView paramPersonDetailPageView)
	{
		this.view = paramPersonDetailPageView;
	}

	@Override
	public final void onAction()
	{
		PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
	}

	private PersonDetailPageView view;
}
