/*
 * On a click, opens the actions for one cart group through WeShopOrderCartView.showGroupActions.
 * It passes the group index and that group's info list and option list, which it looks up by
 * groupIndex in the adapter's view maps. The lists are read at click time, so the click sees any
 * map changes made after the row was drawn.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartGroupClickListener implements View.OnClickListener {
    private OrderCartAdapter adapter;
    private OrderCartGroup group;

    CartGroupClickListener(OrderCartAdapter adapter, OrderCartGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View clicked) {
        WeShopOrderCartView.showGroupActions(this.adapter.view, this.group.groupIndex, (List)this.adapter.view.infoMap.get(Integer.valueOf(this.group.groupIndex)), (ArrayList)this.adapter.view.itemMap.get(Integer.valueOf(this.group.groupIndex)));
    }
}
