package cn.zhui.client806759.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The content container of a screen: the load tasks embed their views into it. */
public class LayoutRelative extends RelativeLayout {

    public LayoutRelative(Context context) {
        super(context);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
