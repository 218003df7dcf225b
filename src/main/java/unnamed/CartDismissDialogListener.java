/*
 * Closes the dialog it is attached to on any button press; the cart view given to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class CartDismissDialogListener implements DialogInterface.OnClickListener {
    public CartDismissDialogListener(WeShopOrderCartView weShopOrderCartView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
