/*
 * Closes the module page's activity when the exit button of the load error dialog is pressed,
 * reaching the page through the error runnable's load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.ModulePageView;

final class ErrorDialogExitListener
	implements DialogInterface.OnClickListener
{
	private ModuleLoadErrorRunnable errorRunnable;

	ErrorDialogExitListener(ModuleLoadErrorRunnable paramModuleLoadErrorRunnable)
	{
		this.errorRunnable = paramModuleLoadErrorRunnable;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		ModulePageView.getActivity(this.errorRunnable.loadRunnable.pageView).finish();
	}
}
