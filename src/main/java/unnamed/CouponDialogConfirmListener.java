/*
 * Confirm-button listener for a coupon dialog: it dismisses the dialog and then reloads the coupon
 * list through MyCouponActivity.refreshCoupons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponDialogConfirmListener implements View.OnClickListener {
    private MyCouponActivity activity;
    private Dialog dialog;

    public CouponDialogConfirmListener(MyCouponActivity activity0, Dialog dialog2) {
        this.activity = activity0;
        this.dialog = dialog2;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
        MyCouponActivity.refreshCoupons(this.activity);
    }
}
