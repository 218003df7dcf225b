/*
 * Shows the status message of a failed logistic response through the logistic view and its
 * activity. LogisticShowRunnable posts it to the UI handler.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopLogisticView;

final class LogisticRefreshTask implements Runnable {
	private LogisticShowRunnable task;
	
	LogisticRefreshTask(LogisticShowRunnable task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopLogisticView.showMessage(this.task.context.parent.view, WeShopLogisticView.getActivity(this.task.context.parent.view), this.task.response.status.message);
	}
}
