/*
 * Shows an alert built from a caught exception's message, with a retry button and a close button.
 * Both button listeners reach the page view through this runnable's owner field. As a Runnable it
 * can be posted to a handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeiboDetailPageView;

final class ErrorDialogRunnable implements Runnable
{
	/**
	 * Package-visible because both button listeners read it to reach the page view.
	 */
	final HtmlLoadRunnable owner;
	private Exception error;

	ErrorDialogRunnable(HtmlLoadRunnable htmlLoadRunnable,Exception error) {
		this.owner = htmlLoadRunnable ;
		this.error = error;
	}

	@Override
	public void run() {
		try {
			new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.pageView))
			.setIcon(R.drawable.ic_dialog_alert)
			.setTitle(R.string.tip_prompt)
			.setMessage(this.error.getMessage())
			.setPositiveButton(R.string.retry,
					new WeiboErrorRetryListener(this))
					.setNegativeButton(R.string.close,
							new WeiboErrorExitListener(this)).show();
		} catch (Exception e) {
			// A failure while building or showing the dialog is only printed, so the user sees
			// nothing.
			e.printStackTrace();
		}
	}
}
