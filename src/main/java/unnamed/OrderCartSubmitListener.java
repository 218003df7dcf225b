/*
 * Starts order submission from the cart, but only once a receiver is set. With a receiver it shows
 * the loading dialog and posts an OrderCartSubmitStartRunnable to the UI handler. Without one it
 * shows a fixed prompt and submits nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class OrderCartSubmitListener implements View.OnClickListener {
    final WeShopOrderCartView view;

    public OrderCartSubmitListener(WeShopOrderCartView weShopOrderCartView) {
        this.view = weShopOrderCartView;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopOrderCartView.getCartInfo(this.view).receiver != null) {
            WeShopOrderCartView.getLoadingDialog(this.view).show();
            WeShopOrderCartView.getUiHandler(this.view).post(new OrderCartSubmitStartRunnable(this));
            return;
        }
        WeShopOrderCartView.showMessage(this.view, WeShopOrderCartView.getActivity(this.view), "\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01");
    }
}
