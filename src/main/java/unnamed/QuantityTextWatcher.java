package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the note to the seller typed in a goods row, for the order. */
final class QuantityTextWatcher implements TextWatcher {
    private final OrderCartGroup group;

    QuantityTextWatcher(OrderCartAdapter adapter, OrderCartGroup group) {
        this.group = group;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        group.comment.message = s.toString();
    }
}
