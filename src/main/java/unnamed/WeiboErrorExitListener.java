/*
 * Close button of the error dialog: it finishes the detail page's activity, reached through the
 * error runnable's owner, so the screen closes instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeiboDetailPageView;

final class WeiboErrorExitListener
	implements DialogInterface.OnClickListener
{
	WeiboErrorExitListener(ErrorDialogRunnable errorRunnable)
	{
	this.errorRunnable = errorRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WeiboDetailPageView.getActivity(this.errorRunnable.owner.pageView).finish();
	}

private ErrorDialogRunnable errorRunnable;
}
