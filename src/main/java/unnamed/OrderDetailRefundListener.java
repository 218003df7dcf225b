/*
 * On a click, disables the second action of the stored detail result and launches it. The stored
 * result must hold at least two actions, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

public final class OrderDetailRefundListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;

    public OrderDetailRefundListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View clicked) {
        ((ActionItem)WeShopOrderDetailPage.getResult(this.page).actions.get(1)).enabled = false;
        // The flag is set before the launch, so the item reaches ActionLauncher already marked as
        // disabled.
        ActionLauncher.launch(WeShopOrderDetailPage.getSession(this.page), (ActionItem)WeShopOrderDetailPage.getResult(this.page).actions.get(1), null);
    }
}
