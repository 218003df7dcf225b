package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.view.ModulePageView;

final class ModuleLoadErrorRunnable
	implements Runnable
{
	final ModuleLoadRunnable loadRunnable;
	private Exception error;

	ModuleLoadErrorRunnable(ModuleLoadRunnable paramModuleLoadRunnable, Exception paramException)
	{
		this.loadRunnable = paramModuleLoadRunnable;
		this.error = paramException;
	}

	@Override
	public final void run()
	{
		// Shows the exception message. Retry restarts the load thread, and the other button
		// finishes the activity.
		new AlertDialog.Builder(ModulePageView.getActivity(this.loadRunnable.pageView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener(this)).setNegativeButton(2131165275, new ErrorDialogExitListener(this)).show();
	}
}
