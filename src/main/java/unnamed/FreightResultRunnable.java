/*
 * Applies a freight result to the order cart on the UI thread. On success it writes freight labels
 * into the first item of each cart group, refreshes the cart list, passes each positive freight
 * fee to the view and recomputes the displayed total. Otherwise it shows the result's status
 * message.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderCartView;

import java.util.ArrayList;

final class FreightResultRunnable implements Runnable {
    private FreightCalculateRunnable calculator;

    private FreightResult freightResult;

    FreightResultRunnable(FreightCalculateRunnable calculateRunnable, FreightResult result) {
        this.calculator = calculateRunnable;
        this.freightResult = result;
    }

    @Override
    public final void run() {
        if (this.freightResult.status.success) {
            // Each infoMap entry is a group list whose first element carries the group's labels;
            // freight items are matched to it by comparing that item's id with groupId.
            for (int i = 0; i < this.calculator.outer.view.infoMap.size(); i++) {
                CartItemInfo item = (CartItemInfo) ((ArrayList) this.calculator.outer.view.infoMap.get(i)).get(0);
                for (int j = 0; j < this.freightResult.items.size(); j++) {
                    if (item.id == ((FreightItem) this.freightResult.items.get(j)).groupId) {
                        // States -1 and 0 show the fixed freight label with the server message as
                        // value; state 1 shows the message as label and the fee text as value; any
                        // other state keeps the item's previous labels.
                        switch (((FreightItem) this.freightResult.items.get(j)).freight.state) {
                            case -1:
                            case 0:
                                item.code = WeShopOrderCartView.getActivity(this.calculator.outer.view).getResources().getString(R.string.order_cart_freight);
                                item.name = ((FreightItem) this.freightResult.items.get(j)).freight.message;
                                break;
                            case 1:
                                item.code = ((FreightItem) this.freightResult.items.get(j)).freight.message;
                                item.name = ((FreightItem) this.freightResult.items.get(j)).freight.fee.text;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // One refresh after all groups are labelled, so the list redraws with every new text
            // at once.
            WeShopOrderCartView.getCartAdapter(this.calculator.outer.view).notifyDataSetChanged();
            int freightResultSize = this.freightResult.items.size();
            for (int k = 0; k < freightResultSize; k++) {
                FreightInfo freight = ((FreightItem) this.freightResult.items.get(k)).freight;
                // Only items with a positive state and a non-empty fee value reach parseDouble;
                // for example state 1 with value "8.5" passes 8.5 to updateFreight, once for each
                // such item.
                if ((freight.state > 0) && (freight.fee != null) && (freight.fee.value != null) && (!freight.fee.value.equals(""))) {
                    double fee = Double.parseDouble(freight.fee.value);
                    WeShopOrderCartView.updateFreight(this.calculator.outer.view, fee);
                }
            }
            // Goods 100.00 minus discount 10.00 plus freight 8.5 gives 98.5, shown as the currency symbol
            // followed by "98.50".
            double total = WeShopOrderCartView.getGoodsTotal(this.calculator.outer.view) - WeShopOrderCartView.getDiscount(this.calculator.outer.view) + WeShopOrderCartView.getExtraFee(this.calculator.outer.view);
            WeShopOrderCartView.getTotalView(this.calculator.outer.view).setText(WeShopOrderCartView.getCurrencySymbol(this.calculator.outer.view) + String.format("%.2f", Double.valueOf(total)));
            return;
        }
        // Reached only when the status is not a success; labels and total are left as they were.
        WeShopOrderCartView.showMessage(this.calculator.outer.view, WeShopOrderCartView.getActivity(this.calculator.outer.view), this.freightResult.status.message);
    }
}
