package cn.zhui.client806759.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The content container of a screen: the load tasks embed their views into it. */
public class LayoutRelative extends RelativeLayout {
    private boolean touchable = true;

    public LayoutRelative(Context context) {
        super(context);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An untouchable layout keeps the gestures on it from the views around it (the album: past its
     * first picture a swipe only turns the pictures).
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!touchable && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
