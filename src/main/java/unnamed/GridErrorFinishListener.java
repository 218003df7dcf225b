package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.CListGridView;

/**
 * Negative button of the load error dialog: finishes getActivity(view) instead of retrying.
 */
final class GridErrorFinishListener implements DialogInterface.OnClickListener
{
	private GridErrorDialogRunnable dialog;

	GridErrorFinishListener(GridErrorDialogRunnable dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		CListGridView.getActivity(this.dialog.runner.view).finish();
	}
}
