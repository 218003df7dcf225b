/*
 * Each onSend call starts a new thread running a MessageSendTask that is given this listener;
 * nothing prevents two sends from running at once.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

/**
 * Sends the input bar's message on a background thread.
 */
public class MessageSendListener implements SendListener
{
    /**
     * Public and final, set once by the constructor.
     */
    public final WeShopMessageHistroyListView historyView;

    public MessageSendListener(WeShopMessageHistroyListView weShopMessageHistroyListView)
    {
        this.historyView = weShopMessageHistroyListView;
    }

    public void onSend()
    {
        new Thread(new MessageSendTask(this)).start();
    }
}
