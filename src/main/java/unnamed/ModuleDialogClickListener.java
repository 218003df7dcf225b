/*
 * Maps a tap in a list dialog to an action. Indexes below the action count launch that action. The
 * index just after them reloads the module page on a new thread unless retry is disabled. Any
 * other index does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client806759.view.ModulePageView;

public final class ModuleDialogClickListener
	implements DialogInterface.OnClickListener
{
	private ModulePageView pageView;
	private LoadResult loadInfo;
	private Context context;
	private CharSequence[] labels;

	public ModuleDialogClickListener(ModulePageView paramModulePageView, LoadResult paramLoadResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
	{
		this.pageView = paramModulePageView;
		this.loadInfo = paramLoadResult;
		this.context = paramContext;
		this.labels = paramArrayOfCharSequence;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// With 3 actions, taps 0 to 2 launch actions, 3 retries when noRetry is false, and 4 or
		// above fall through to the last branch.
		if (paramInt < this.loadInfo.actions.size())
			ActionLauncher.launch(this.context, (ActionItem)this.loadInfo.actions.get(paramInt), null);
		else if ((paramInt == this.loadInfo.actions.size()) && (!this.loadInfo.noRetry))
			new Thread(ModulePageView.getLoadRunnable(this.pageView)).start();
		else
		{
			CharSequence[] labels = this.labels;
		}
	}
}
