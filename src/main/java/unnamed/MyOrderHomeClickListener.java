/*
 * Returns to the main screen from the order list: a click starts the main activity with one flag
 * set and a second added, so both flags apply to the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.main;
import cn.zhui.client806759.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener {
    private WeShopMyOrderView view;

    public MyOrderHomeClickListener(WeShopMyOrderView weShopMyOrderView) {
        this.view = weShopMyOrderView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }
}
