/*
 * Applies the user's pick from a cart row's option dialog. It records the pick in that row's
 * CartSelection and moves the selected flag and its fee from the old option to the new one. It
 * then refreshes the cart list, closes the dialog and rewrites the total shown.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Handles a pick in the option dialog for one cart row; position indexes both cartView.itemMap
 * and cartView.coupons.
 */
public final class CartItemClickListener implements AdapterView.OnItemClickListener {
    private Dialog dialog;

    private int position;

    private WeShopOrderCartView cartView;

    public CartItemClickListener(WeShopOrderCartView cartView, int position, Dialog dialog) {
        this.cartView = cartView;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // An option of type 0 clears the row's pick (id -1, unchecked); any other type stores that
        // option's id and marks the row checked.
        if (((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(i)).type != 0) {
            ((CartSelection) cartView.coupons.get(position)).selectedId = ((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(i)).id;
            ((CartSelection) cartView.coupons.get(position)).checked = true;
        } else {
            ((CartSelection) cartView.coupons.get(position)).selectedId = -1;
            ((CartSelection) cartView.coupons.get(position)).checked = false;
        }
        // Remove the fee of the previously selected option before adding the new one
        for (int j = 0; j < ((ArrayList) cartView.itemMap.get(position)).size(); j++) {
            // Every flag in the row is cleared, set or not, so after the loop only the option
            // chosen below is marked; only flagged options give back their price.
            if (((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(j)).selected) {
                WeShopOrderCartView.subtractFee(cartView,
                        Double.parseDouble(((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(j)).price.value));
            }
            ((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(j)).selected = false;
        }
        // price.value is parsed as a decimal string, and a value that is not a number throws
        // NumberFormatException out of this handler. Choosing the same option again subtracts and
        // re-adds its price, so the fee does not change.
        WeShopOrderCartView.addFee(cartView,
                Double.parseDouble(((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(i)).price.value));
        ((CartItem) ((ArrayList) cartView.itemMap.get(position)).get(i)).selected = true;

        WeShopOrderCartView.getCartAdapter(cartView).notifyDataSetChanged();
        dialog.dismiss();
        // The shown total is goods minus discount plus extra fee, floored at zero and printed with
        // two decimals: goods 30, discount 40 and fee 5 give -5, so the currency symbol followed
        // by 0.00 is shown.
        if (WeShopOrderCartView.getGoodsTotal(cartView) - WeShopOrderCartView.getDiscount(cartView)
                + WeShopOrderCartView.getExtraFee(cartView) > 0) {
            WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getCurrencySymbol(cartView)
                    + String.format("%.2f", WeShopOrderCartView.getGoodsTotal(cartView)
                    - WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getExtraFee(cartView)));
        } else {
            WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getCurrencySymbol(cartView)
                    + String.format("%.2f", 0.0));
        }
    }
}
