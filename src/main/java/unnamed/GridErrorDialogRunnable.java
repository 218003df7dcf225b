/*
 * Shows a failed load's exception message in a dialog; retry reruns the loader through
 * GridErrorRetryListener and close finishes the activity through GridErrorFinishListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListGridView;

final class GridErrorDialogRunnable implements Runnable
{
	/**
	 * Kept package-visible because both button listeners reach the view through it.
	 */
	final GridLoadRunnable runner;
	private Exception error;

	GridErrorDialogRunnable(GridLoadRunnable runnable, Exception error)
	{
		runner = runnable;
		this.error = error;
	}

	public final void run()
	{
		try
		{
			new AlertDialog.Builder(CListGridView.getActivity(runner.view))
			.setIcon(R.drawable.ic_dialog_alert)
			.setTitle(R.string.tip_prompt)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry, new GridErrorRetryListener(this))
			.setNegativeButton(R.string.close, new GridErrorFinishListener(this)).show();
			
			return;
		}
		catch (Exception ignored)
		{
		}
	}
}
