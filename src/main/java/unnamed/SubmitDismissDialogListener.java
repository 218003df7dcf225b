/*
 * Handles a dialog button on the order submit view by closing the dialog, whichever button was
 * pressed. The view argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class SubmitDismissDialogListener implements DialogInterface.OnClickListener {
    public SubmitDismissDialogListener(WeShopOrderSubmitView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
