package unnamed;

import cn.zhui.client806759.main;

/**
 * Opens a content list by launching its first item.
 */
public final class OpenListRunnable implements Runnable {
    
    /** The activity. */
    private main activity;
    
    /** The list. */
    private ContentList list;
    
    /**
     * Instantiates a new open list runnable.
     *
     * @param activity the activity 
     * @param list the list
     */
    public OpenListRunnable(main activity, ContentList list) {
        this.activity = activity;
        this.list = list;
    }
    
    public final void run() {
        // With several links, the whole list is wrapped in an InnerItem and passed along with the
        // first item. An empty list opens nothing. Every entry must be an ActionItem, or the cast
        // fails.
        if (list.items.size() > 1) { // 有多于一条链接
            ContentList content = new ContentList();
            content.items = list.items;
            InnerItem img = new InnerItem(true, content, null);
            ActionLauncher.launch(activity, (ActionItem) list.items.get(0), img);
        } else if (list.items.size() == 1) { // 只有一条链接
            ActionLauncher.launch(activity, (ActionItem) list.items.get(0), null);
        }
    }
}
