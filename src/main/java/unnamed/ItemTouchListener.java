/*
 * Gives a grid row touch feedback. Pressing paints it with the click colour. Lifting, cancelling
 * or any other action that is not a move restores its resting look from the adapter's style and
 * the row's position. The adapter supplies the layout and background style, and the listener keeps
 * only the position it was built with. It always returns false, so click handling and other
 * listeners still receive the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.ModulePageLayout;

/**
 * 监听器：触摸效果监听器
 * 用于modulepagelayout
 */
final class ItemTouchListener implements View.OnTouchListener {
    
    /** The holder. */
    private ModuleGridAdapter holder;
    
    /** The position. */
    private int position;
    
    /**
     * Instantiates a new item touch listener.
     *
     * @param holder the holder
     * @param position the position
     */
    ItemTouchListener(ModuleGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    
    /**
     * On touch.
     *
     * @param v the touched view
     * @param event the motion event
     * @return false, so the event is not consumed
     */
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources()
                    .getColor(R.color.listitem_click));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            // Any style other than 0 first falls back to the plain list background, then
            // applyItemStyle styles the row; its return value is not used here.
            if (holder.style.backgroundStyle != 0) {
                v.setBackgroundColor(v.getResources()
                        .getColor(R.color.listitem_back));
            }
            ModulePageLayout.applyItemStyle(holder.layout, v,
                    holder.style.backgroundStyle);
            // Styles 8 and 9 stripe by position parity: position 4 takes the even colour and
            // position 5 the odd one.
            if (holder.style.backgroundStyle > 7) {
                if (holder.style.backgroundStyle == 8) {
                    if (this.position % 2 == 0) {
                        v.setBackgroundColor(ModulePageLayout.getColors(holder.layout).stripeEvenColor);
                    } else {
                        v.setBackgroundColor(ModulePageLayout.getColors(holder.layout).stripeOddColor);
                    }

                } else if (holder.style.backgroundStyle == 9) {
                    if (this.position % 2 == 0) {
                        v.setBackgroundColor(ModulePageLayout.getColors(holder.layout).altStripeEvenColor);
                    } else {
                        v.setBackgroundColor(ModulePageLayout.getColors(holder.layout).altStripeOddColor);
                    }

                }
            }
        }
        return false;
    }
}
