package unnamed;

import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.MyGridImageTextItem;

/**
 * 监听器：焦点改变
 * 用于 {@link cn.zhui.client806759.component.MyGridImageTextItem}
 */
public final class GridItemFocusListener implements View.OnFocusChangeListener {
    
    /**
     * Instantiates a new grid item focus listener.
     *
     * @param paramImageTextItem the param image text item
     */
    public GridItemFocusListener(MyGridImageTextItem paramImageTextItem) {
    }
    
    /**
     * On focus change.
     *
     * @param v the view
     * @param hasFocus whether the view has focus
     */
    @SuppressWarnings("deprecation")
    public final void onFocusChange(View v, boolean hasFocus) {
        // Focus shows mygrid_back and losing focus restores mainpage_back. These are the colours
        // GridItemTouchListener uses for press and release.
        if (hasFocus) {
            v.setBackgroundColor(v.getResources().getColor(R.color.mygrid_back));
        }else{
            v.setBackgroundColor(v.getResources().getColor(R.color.mainpage_back));
        }
    }
}
