package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.CListGridView;

/**
 * Positive button of the load error dialog: shows getLoadingDialog(view) again and reruns getLoader(view) on a new
 * thread.
 */
final class GridErrorRetryListener implements DialogInterface.OnClickListener
{
	private GridErrorDialogRunnable dialog;

	GridErrorRetryListener(GridErrorDialogRunnable dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		CListGridView.getLoadingDialog(this.dialog.runner.view).show();
		new Thread(CListGridView.getLoader(this.dialog.runner.view)).start();
	}
}
