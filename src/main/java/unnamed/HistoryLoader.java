package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

/**
 * Starts a background load for a message history list.
 */
public class HistoryLoader
{
    public final WeShopMessageHistroyListView historyView;

    public HistoryLoader(WeShopMessageHistroyListView weShopMessageHistroyListView)
    {
        this.historyView = weShopMessageHistroyListView;
    }

    public void load()
    {
        // Every call starts a new thread; calls are not merged or deduplicated.
        new Thread(new MessageSendTask(this)).start();
    }
}
