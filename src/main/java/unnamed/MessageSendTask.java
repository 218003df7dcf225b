/*
 * Sends the text in the history view's input bar as a new message. It builds the add-message URL
 * from the base URL, the conversation's params, the URL-encoded text and the common params,
 * requests it and parses the reply into a MessageResult. It then posts MessageAppendTask on
 * success or MessageSendErrorTask on failure to the view's handler. Any exception posts
 * showMessage with the exception's message.
 */
package unnamed;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
	final MessageSendListener owner;
	
	public MessageSendTask(MessageSendListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try{
			BaseActivity bActivity = WeShopMessageHistroyListView.getHostActivity(owner.historyView);
			String userParams = WeShopMessageHistroyListView.getConversation(owner.historyView).params;
			// The input bar is read here but cleared only by MessageAppendTask after a successful
			// send, so a failed send leaves the text in place.
			String msgContent = WeShopMessageHistroyListView.getInputBar(owner.historyView).getMessage();
			String url = UrlConfig.getBaseUrl(bActivity,"") + "/weshop/user/WsMsgAdd." + UrlConfig.extension + "?" + userParams + "&Msg=" + URLEncoder.encode(msgContent) + UrlConfig.getCommonParams(bActivity);
			String responseString = HttpClient.request(bActivity, url, 0, true,false).toString();
			MessageResult result = new MessageResult(responseString);
			if(!result.status.success) {
				WeShopMessageHistroyListView.getHandler(owner.historyView).post(new MessageSendErrorTask(this,result));
			}else{
				WeShopMessageHistroyListView.getHandler(owner.historyView).post(new MessageAppendTask(this,result));
			}
		}catch(Exception e){
			e.printStackTrace();
			WeShopMessageHistroyListView.getHandler(owner.historyView).post(() -> WeShopMessageHistroyListView.showMessage(owner.historyView,
					WeShopMessageHistroyListView.getHostActivity(owner.historyView), e.getMessage()));
		}
	}
}
