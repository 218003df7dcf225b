/*
 * Dialog click listener with an empty handler, for buttons that need no action of their own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.BaseActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    
    public NoOpDialogListener(BaseActivity activity) {}

    public final void onClick(DialogInterface dialog, int which) {}
}
