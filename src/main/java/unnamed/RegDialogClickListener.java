package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.RegActivity;

/**
 * Dialog button handler that opens the registration screen and expects a result.
 */
final class RegDialogClickListener implements DialogInterface.OnClickListener {
    
    /** The owner. */
    private RegPromptRunnable owner;
    
    /**
     * Instantiates a new reg dialog click listener.
     *
     * @param owner the owner
     */
    RegDialogClickListener(RegPromptRunnable owner) {
        this.owner = owner;
    }
    
    /**
     * On click.
     *
     * @param dialog the dialog
     * @param whichButton the which button
     */
    public final void onClick(DialogInterface dialog, int whichButton) {
        Intent i = new Intent();
        i.setClass(this.owner.monitor.activity, RegActivity.class);
        // Uses the same extra and request code 1 as LoginDialogClickListener, so the result cannot
        // be told apart by its request code.
        i.putExtra("isExtends", true);
        this.owner.monitor.activity.startActivityForResult(i, 1);
    }
}
