/*
 * Handles a dialog button on the order detail page by closing the dialog, whichever button was
 * pressed. The page argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

public final class DetailDismissDialogListener implements DialogInterface.OnClickListener {
    public DetailDismissDialogListener(WeShopOrderDetailPage page) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
