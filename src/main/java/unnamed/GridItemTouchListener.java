package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.MyGridImageTextItem;

/**
 * 监听器：触摸改变
 * It's used in {@link cn.zhui.client806759.component.MyGridImageTextItem}
 */
public final class GridItemTouchListener implements View.OnTouchListener {
    
    /**
     * Instantiates a new grid item touch listener.
     *
     * @param paramImageTextItem the param image text item
     */
    public GridItemTouchListener(MyGridImageTextItem paramImageTextItem) {
    }
    
    /**
     * On touch.
     *
     * @param v the touched view
     * @param event the motion event
     * @return false, so the event is not consumed
     */
    public final boolean onTouch(View v, MotionEvent event) {
        // Press shows mygrid_back. Up, cancel or outside restore mainpage_back. A move or any
        // other action leaves the colour unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources()
                    .getColor(R.color.mygrid_back));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        } else if ((event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL)
                || (event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
            v.setBackgroundColor(v.getResources().getColor(R.color.mainpage_back));
        }
        // Returns false so the view's click handling still runs.
        return false;
    }
}
