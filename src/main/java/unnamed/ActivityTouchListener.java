/*
 * Hands each touch event to the activity given at construction, which runs handleTouch; the
 * MotionEvent itself is never read.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client806759.BaseActivity;

public final class ActivityTouchListener
    implements OnTouchEventListener
{

    public ActivityTouchListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionevent)
    {
        activity.handleTouch();
    }

    private BaseActivity activity;
}
