package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.view.WeiboDetailPageView;

/**
 * Shows an error dialog with the exception message; one button retries the load and the other
 * finishes the activity.
 */
final class ErrorDialogRunnable implements Runnable
{
	final HtmlLoadRunnable owner;
	private Exception error;

	ErrorDialogRunnable(HtmlLoadRunnable htmlLoadRunnable,Exception error) {
		this.owner = htmlLoadRunnable ;
		this.error = error;
	}

	@Override
	public void run() {
		// Failures while building or showing the dialog are only printed.
		try {
			new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.pageView))
			.setIcon(2130837672)
			.setTitle(2131165224)
			.setMessage(this.error.getMessage())
			.setPositiveButton(2131165223,
					new ErrorDialogRetryListener2(this))
					.setNegativeButton(2131165225,
							new ErrorDialogExitListener2(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
