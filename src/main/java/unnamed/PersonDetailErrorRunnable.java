package unnamed;

import android.app.AlertDialog;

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
		// Shows the exception message with retry and exit buttons. Any exception thrown while
		// building or showing the dialog is only printed.
		try
		{
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loadRunnable.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new PersonDetailRetryListener(this)).setNegativeButton(2131165225, new PersonDetailExitListener(this)).show();
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
