/*
 * Retry button of the error dialog: it starts the page's loader on a new thread, then shows the
 * progress dialog again while the load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeiboDetailPageView;

final class WeiboErrorRetryListener
	implements DialogInterface.OnClickListener
{
	WeiboErrorRetryListener(ErrorDialogRunnable errorRunnable)
	{
	this.errorRunnable = errorRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(WeiboDetailPageView.getLoader(this.errorRunnable.owner.pageView)).start();
		WeiboDetailPageView.getProgressDialog(this.errorRunnable.owner.pageView).show();
	}

private ErrorDialogRunnable errorRunnable;
}
