/*
 * Item tap handler that launches the tapped coupon's action, if it has one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private MyCouponActivity activity;

    public CouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Position minus one indexes the coupon list, so a tap at position 1 opens coupon 0. Items
        // with a null action do nothing.
        if (((CartItem) activity.getCoupons(activity).get(position - 1)).action != null) {
            ActionLauncher.launch(activity.getContext(activity), ((CartItem) activity.getCoupons(activity).get(position - 1)).action, null);
        }
    }
}
