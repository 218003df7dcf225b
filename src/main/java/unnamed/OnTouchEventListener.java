package unnamed;

import android.view.MotionEvent;

/** Told of every touch that reaches a screen. */
public interface OnTouchEventListener {
    void onTouchEvent(MotionEvent event);
}
