package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.R;

/** Shows a row of the options list as pressed while a finger is on it; the click goes on. */
final class OptionTouchListener implements View.OnTouchListener {
    private OptionListAdapter adapter;
    private int position;

    OptionTouchListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(adapter.activity.getResources().getColor(R.color.option_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(0);
        }
        return false;
    }
}
