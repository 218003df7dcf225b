/*
 * Retries a failed person detail load by starting the page's load runnable on a new thread and
 * showing the progress dialog, which the load dismisses on its success and exception paths.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.PersonDetailPageView;

final class PersonDetailRetryListener
	implements DialogInterface.OnClickListener
{
	private PersonDetailErrorRunnable errorRunnable;

	PersonDetailRetryListener(PersonDetailErrorRunnable paramPersonDetailErrorRunnable)
	{
		this.errorRunnable = paramPersonDetailErrorRunnable;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		new Thread(PersonDetailPageView.getLoadRunnable(this.errorRunnable.loadRunnable.view)).start();
		PersonDetailPageView.getProgressDialog(this.errorRunnable.loadRunnable.view).show();
	}
}
