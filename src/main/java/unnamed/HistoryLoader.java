package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

/**
 * Sends the input bar's message on a background thread.
 */
public class HistoryLoader implements SendListener
{
    public final WeShopMessageHistroyListView historyView;

    public HistoryLoader(WeShopMessageHistroyListView weShopMessageHistroyListView)
    {
        this.historyView = weShopMessageHistroyListView;
    }

    public void onSend()
    {
        // Every call starts a new thread; calls are not merged or deduplicated.
        new Thread(new MessageSendTask(this)).start();
    }
}
