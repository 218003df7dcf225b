/*
 * Send button of a MySendMessage view: when a send listener is set, it runs onSend and then hides
 * the soft keyboard for the input field; without a listener, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.component.MySendMessage;

public final class SendClickListener implements View.OnClickListener
{
	private MySendMessage messageView;
	
	public SendClickListener(MySendMessage mySendMessage)
	{
		this.messageView = mySendMessage;
	}

	@Override
	public final void onClick(View paramView)
	{
		if (MySendMessage.getSendListener(messageView) != null)
		{
			MySendMessage.getSendListener(messageView).onSend();
			MySendMessage.getInputMethodManager(messageView).hideSoftInputFromWindow(MySendMessage.getInput(messageView).getWindowToken(), 0);
		}
	}
}
