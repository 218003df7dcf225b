package unnamed;

import cn.zhui.client806759.main;

/**
 * The Class OpenItemRunnable.
 */
public final class OpenItemRunnable implements Runnable {
    
    /** The activity. */
    private main activity;
    
    /** The item. */
    private ActionItem item;
    
    /**
     * Instantiates a new open item runnable.
     *
     * @param activity the activity 
     * @param item the item
     */
    public OpenItemRunnable(main activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Launches the item on its own, passing null where OpenListRunnable passes the wrapped list.
     */
    public final void run() {
        ActionLauncher.launch(activity, this.item, null);
    }
}
