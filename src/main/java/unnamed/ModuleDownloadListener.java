/*
 * Asks for confirmation on the current activity before a download started from the module web view
 * goes ahead.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener
{
	public ModuleDownloadListener(ModulePageView paramModulePageView)
	{
	}

	@Override
	public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentActivity);
		// The confirm listener receives the download URL, which is the first callback argument;
		// the cancel listener gets only this listener.
		localBuilder.setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.download_prompt).setPositiveButton(R.string.ok_really, new DownloadConfirmListener(this, paramString1)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this));
		localBuilder.show();
	}
}
