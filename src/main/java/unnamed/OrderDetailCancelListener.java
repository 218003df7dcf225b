/*
 * On a click, launches one ActionItem through ActionLauncher with the detail page's session and a
 * null third argument. The item is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderDetailPage;

public final class OrderDetailCancelListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem item;

    public OrderDetailCancelListener(WeShopOrderDetailPage page, ActionItem item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public final void onClick(View clicked) {
        ActionLauncher.launch(WeShopOrderDetailPage.getSession(this.page), this.item, null);
    }
}
