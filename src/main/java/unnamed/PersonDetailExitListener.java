/*
 * Finishes the person detail activity when close is chosen in the load error dialog, reaching the
 * page through the error runnable and its load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.PersonDetailPageView;

final class PersonDetailExitListener
	implements DialogInterface.OnClickListener
{
	private PersonDetailErrorRunnable errorRunnable;

	PersonDetailExitListener(PersonDetailErrorRunnable paramPersonDetailErrorRunnable)
	{
		this.errorRunnable = paramPersonDetailErrorRunnable;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		PersonDetailPageView.getActivity(this.errorRunnable.loadRunnable.view).finish();
	}
}
