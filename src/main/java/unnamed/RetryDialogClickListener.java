package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.main;

/**
 * Retry button of the load-error dialog, which restarts content loading.
 */
final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    
    /** The owner. */
    private LoadErrorRunnable owner;
    
    /**
     * Instantiates a new retry dialog click listener.
     *
     * @param owner the owner
     */
    RetryDialogClickListener(LoadErrorRunnable owner) {
        this.owner = owner;
    }
    
    /**
     * On click.
     *
     * @param dialog the dialog
     * @param which the which button
     */
    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.log("loadContent Start 5");
        // The loading flag is set before the worker starts. Each click starts a new thread running
        // the shared load runnable.
        main.setLoading(this.owner.monitor.activity, true);

        new Thread(main.getLoadContentRunnable(this.owner.monitor.activity)).start();
    }
}
