/*
 * Closes the dialog it is attached to on any button press; the order list view given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopMyOrderView;

public final class OrderDismissDialogListener implements DialogInterface.OnClickListener {
    public OrderDismissDialogListener(WeShopMyOrderView weShopMyOrderView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
