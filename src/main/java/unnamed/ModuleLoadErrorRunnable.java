/*
 * Shows a module load failure, posted through the page's error handler, as a dialog with the
 * exception's message. Retry restarts the load and exit finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ModulePageView;

final class ModuleLoadErrorRunnable
	implements Runnable
{
	/**
	 * Package-visible so both dialog listeners can reach the page view through it.
	 */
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
		new AlertDialog.Builder(ModulePageView.getActivity(this.loadRunnable.pageView)).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.exit, new ErrorDialogExitListener(this)).show();
	}
}
