/*
 * Shows a person detail load failure as a dialog with the exception message. Retry starts the load
 * again and close finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.PersonDetailPageView;

final class PersonDetailErrorRunnable implements Runnable
{
	final PersonDetailLoadRunnable loadRunnable;
	private Exception error;

	PersonDetailErrorRunnable(PersonDetailLoadRunnable paramPersonDetailLoadRunnable, Exception paramException)
	{
		this.loadRunnable = paramPersonDetailLoadRunnable;
		this.error = paramException;
	}

	@Override
	public final void run()
	{
		// Any exception while building or showing the dialog is caught and only printed, so it
		// does not propagate out of run.
		try
		{
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loadRunnable.view)).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new PersonDetailRetryListener(this)).setNegativeButton(R.string.close, new PersonDetailExitListener(this)).show();
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
