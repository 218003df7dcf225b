/*
 * Holds the views of one cart row for OrderCartAdapter. Goods rows fill only nameText, priceText,
 * quantityEdit and noteWatcher, and header rows fill the remaining fields. The adapter tells the
 * two kinds apart by which fields are null, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.view.WeShopOrderCartView;

public final class OrderCartViewHolder {
    TextView nameText;
    TextView priceText;
    EditText quantityEdit;
    QuantityTextWatcher noteWatcher;

    OrderCartViewHolder(WeShopOrderCartView view) {
    }

    TextView tipText;
    TextView titleText;
    TextView subtotalText;
    TextView specText;
    TextView discountText;
    TextView remarkText;
    LinearLayout expandLayout;
    RelativeLayout promoLayout;
    RelativeLayout extraLayout;
    TextView actionText;
    TextView groupNameText;
}
