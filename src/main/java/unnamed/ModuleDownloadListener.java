package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.view.ModulePageView;

/**
 * Asks the user before a WebView download. Only the download URL reaches the confirm button; the
 * other arguments are ignored.
 */
public final class ModuleDownloadListener implements DownloadListener
{
	public ModuleDownloadListener(ModulePageView paramModulePageView)
	{
	}

	@Override
	public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentActivity);
		localBuilder.setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this));
		localBuilder.show();
	}
}
