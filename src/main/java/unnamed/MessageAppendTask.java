/*
 * Adds a sent message, as returned by the server, to the conversation history on the view's
 * handler. It compares the message's time with the view's last time, stores the new time as the
 * last one, and blanks the message's time when fewer than 20 minutes have passed. It then appends
 * the message and either creates the adapter on first use or refreshes the list and scrolls to the
 * end. Finally it clears the input bar.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendTask implements Runnable {
	private MessageSendTask parent;
	private MessageResult result;
	
	MessageAppendTask(MessageSendTask parent,MessageResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		try {
			// With no last time stored, insTime stays 0, so the minutes are counted from the epoch
			// and the time is kept.
			long insTime = 0;
			if(WeShopMessageHistroyListView.getLastTime(this.parent.owner.historyView) != null && !WeShopMessageHistroyListView.getLastTime(this.parent.owner.historyView).equals("")) {
				insTime = WeShopMessageHistroyListView.getDateFormat(this.parent.owner.historyView).parse(WeShopMessageHistroyListView.getLastTime(this.parent.owner.historyView)).getTime();
			}
			// The gap is in whole minutes. For example, 19 minutes 59 seconds gives 19 and blanks
			// the time, while exactly 20 keeps it, and a time earlier than the last one gives a
			// negative value and blanks it.
			long passed = (WeShopMessageHistroyListView.getDateFormat(this.parent.owner.historyView).parse(this.result.item.time).getTime() - insTime) / 1000 / 60;
			// The last time is updated even when this message's own time is then blanked.
			WeShopMessageHistroyListView.setLastTime(this.parent.owner.historyView,this.result.item.time);
			if(passed < 20) {
				this.result.item.time = "";
			}
		}catch (ParseException e) {
			e.printStackTrace();
		}
		WeShopMessageHistroyListView.getMessages(this.parent.owner.historyView).add(this.result.item);
		if(this.parent.owner.historyView.adapter == null) {
			this.parent.owner.historyView.adapter = new HistoryAdapter(this.parent.owner.historyView,WeShopMessageHistroyListView.getHostActivity(this.parent.owner.historyView),WeShopMessageHistroyListView.getMessages(this.parent.owner.historyView));
			WeShopMessageHistroyListView.getListView(this.parent.owner.historyView).setAdapter(this.parent.owner.historyView.adapter);
		}else{
			this.parent.owner.historyView.adapter.notifyDataSetChanged();
			// Only this branch scrolls to the newest message; the branch that first creates the
			// adapter does not call setSelection.
			WeShopMessageHistroyListView.getListView(this.parent.owner.historyView).setSelection(WeShopMessageHistroyListView.getMessages(this.parent.owner.historyView).size() - 1);
		}
		WeShopMessageHistroyListView.getInputBar(this.parent.owner.historyView).setMessage("");
	}
}
