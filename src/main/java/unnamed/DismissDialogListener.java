/*
 * Dismisses the dialog, whichever button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * Closes the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(WeShopAroundView weShopAroundView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
