package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.view.CListGridView;

/**
 * Shows the load error with a retry button and a finish button.
 */
final class GridErrorDialogRunnable implements Runnable
{
	final GridLoadRunnable runner;
	private Exception error;

	GridErrorDialogRunnable(GridLoadRunnable runnable, Exception error)
	{
		runner = runnable;
		this.error = error;
	}

	public final void run()
	{
		// Any exception while building or showing the dialog is swallowed.
		try
		{
			new AlertDialog.Builder(CListGridView.i(runner.view))
			.setIcon(2130837672)
			.setTitle(2131165224)
			.setMessage(error.getMessage())
			.setPositiveButton(2131165223, new GridRetryListener2(this))
			.setNegativeButton(2131165225, new GridErrorFinishListener(this)).show();
			
			return;
		}
		catch (Exception ignored)
		{
		}
	}
}
