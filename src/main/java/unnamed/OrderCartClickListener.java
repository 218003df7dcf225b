/*
 * Forwards a click in the order cart to ActionLauncher, launching the action stored on the cart
 * info with the cart view's activity and no third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class OrderCartClickListener implements View.OnClickListener {
    private WeShopOrderCartView view;

    public OrderCartClickListener(WeShopOrderCartView weShopOrderCartView) {
        this.view = weShopOrderCartView;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopOrderCartView.getActivity(this.view), WeShopOrderCartView.getCartInfo(this.view).action, null);
    }
}
