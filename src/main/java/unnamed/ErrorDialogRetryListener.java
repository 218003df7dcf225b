/*
 * Handles the retry button of the module load error dialog by showing the progress dialog again
 * and running the page's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.ModulePageView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener
{
	private ModuleLoadErrorRunnable errorRunnable;

	ErrorDialogRetryListener(ModuleLoadErrorRunnable paramModuleLoadErrorRunnable)
	{
		this.errorRunnable = paramModuleLoadErrorRunnable;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// The dialog is shown first because the load runnable dismisses it on its success and
		// exception paths.
		ModulePageView.getProgressDialog(this.errorRunnable.loadRunnable.pageView).show();
		new Thread(ModulePageView.getLoadRunnable(this.errorRunnable.loadRunnable.pageView)).start();
	}
}
