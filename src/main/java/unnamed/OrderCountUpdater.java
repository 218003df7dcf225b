/*
 * Applies an OrderCountResult to the user info screen on the handler's thread. It hides the
 * loading view, then sets each of five badges: pending, shipped, received, comment and refund. A
 * badge shows its count as text only when the count is above zero and is hidden otherwise, so a
 * zero or negative count never appears.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable {

	OrderCountUpdater(OrderCountTask task, OrderCountResult result) {
		this.task = task;
		this.result = result;
	}

	private OrderCountTask task;
	private OrderCountResult result;
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// The loading view is hidden first, so the badges replace it whatever counts arrive.
		WeShopUserInfoView.getLoadingView(task.userInfoView).setVisibility(View.GONE);
		
		// The same rule repeats for every badge: a pendingCount of 3 shows "3", while 0 hides the
		// badge. Concatenating with "" turns the int into its decimal text.
		if(result.pendingCount > 0) {
			WeShopUserInfoView.getPendingBadge(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingBadge(task.userInfoView).setText(result.pendingCount + "");
		} else {
			WeShopUserInfoView.getPendingBadge(task.userInfoView).setVisibility(View.GONE);
		}
		if(result.shippedCount > 0) {
			WeShopUserInfoView.getShippedBadge(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getShippedBadge(task.userInfoView).setText(result.shippedCount + "");
		} else {
			WeShopUserInfoView.getShippedBadge(task.userInfoView).setVisibility(View.GONE);
		}
		if(result.receivedCount > 0) {
			WeShopUserInfoView.getReceivedBadge(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getReceivedBadge(task.userInfoView).setText(result.receivedCount + "");
		} else {
			WeShopUserInfoView.getReceivedBadge(task.userInfoView).setVisibility(View.GONE);
		}
		if(result.commentCount > 0) {
			WeShopUserInfoView.getCommentBadge(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getCommentBadge(task.userInfoView).setText(result.commentCount + "");
		} else {
			WeShopUserInfoView.getCommentBadge(task.userInfoView).setVisibility(View.GONE);
		}
		if(result.refundCount > 0) {
			WeShopUserInfoView.getRefundBadge(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getRefundBadge(task.userInfoView).setText(result.refundCount + "");
		} else {
			WeShopUserInfoView.getRefundBadge(task.userInfoView).setVisibility(View.GONE);
		}
	}

}
