/*
 * Builds a vertical grid cell in code, on the main page's background colour: an image stretched to
 * the cell's width on top and centred text below. Focus changes and touches each go to a listener
 * object that is given this cell.
 */
package cn.zhui.client806759.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.R;
import unnamed.GridItemFocusListener;
import unnamed.GridItemTouchListener;

/** A grid cell of an image above its text; it is highlighted while pressed or focused. */
public class MyGridImageTextItem extends LinearLayout {
    public final ImageView imageView;
    public final TextView textView;

    public MyGridImageTextItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.mainpage_back));
        // Focusable so the cell can take focus and the focus listener gets called; clickable so
        // the cell handles a press as a whole.
        setFocusable(true);
        setClickable(true);
        setOnFocusChangeListener(new GridItemFocusListener(this));
        setOnTouchListener(new GridItemTouchListener(this));
        imageView = new ImageView(context);
        // The image spans the cell's width and takes only the height it needs. The text below it
        // is added with default parameters.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }
}
