/*
 * Shows the status message of a failed send result through the history view and its host activity.
 * MessageSendTask posts it to the view's handler when the server reports failure.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class MessageSendErrorTask implements Runnable {
	private MessageSendTask parent;
	private MessageResult result;
	
	MessageSendErrorTask(MessageSendTask parent,MessageResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.parent.owner.historyView,WeShopMessageHistroyListView.getHostActivity(this.parent.owner.historyView), this.result.status.message);
	}
}
