/*
 * Tells the host activity about every touch on the attached view, then returns false so the view
 * still handles the event normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener {
    
    private BaseActivity host;
    
    public BaseActivityTouchListener(BaseActivity activity) {
        host = activity;
    }
    
    public final boolean onTouch(View view, MotionEvent event) {
        host.handleTouch();
        return false;
    }
}
