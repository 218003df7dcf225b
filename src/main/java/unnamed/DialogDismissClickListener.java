/*
 * Closes one dialog when a view is clicked. The dialog is fixed when the listener is built, and
 * the submit view argument is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogDismissClickListener(WeShopOrderSubmitView view, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View clicked) {
        this.dialog.dismiss();
    }
}
