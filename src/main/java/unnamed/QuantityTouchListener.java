package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Marks the goods row whose text field is touched, so that it keeps the focus when rebound. */
final class QuantityTouchListener implements View.OnTouchListener {
    private final OrderCartAdapter adapter;
    private final int position;

    QuantityTouchListener(OrderCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.selectedPosition = position;
        return false;
    }
}
