/*
 * Gives module item rows press feedback. Pressing paints the click colour, and any action other
 * than down or move restores the row's resting look. Image-only rows go back to the plain list
 * background. Other rows are restyled from the adapter's background style and layout, and styles 8
 * and 9 are striped by the position captured at bind time, matching ModuleItemAdapter.getView.
 * Returning false leaves the event unconsumed, so the row's own click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.ModulePageLayout;

/**
 * 监听器：触摸效果监听器
 * this class used in {@link ModuleItemAdapter}
 */
final class ModuleItemTouchListener implements View.OnTouchListener {
    
    /** The adapter. */
    private ModuleItemAdapter adapter;
    
    /** The position. */
    private int position;
    
    /**
     * Instantiates a new module item touch listener.
     *
     * @param adapter the adapter
     * @param position the position
     */
    ModuleItemTouchListener(ModuleItemAdapter adapter, int position) {
        this.adapter = adapter;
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
            // Image-only rows ignore the style entirely, so they get no striping and no
            // applyItemStyle call.
            if (this.adapter.showImageOnly) {
                v.setBackgroundColor(v.getResources().getColor(
                        R.color.listitem_back));
            } else {
                // A non-zero style first resets the row to the list background; style 0 skips this
                // reset and relies on applyItemStyle alone.
                if (this.adapter.style.backgroundStyle != 0) {
                    v.setBackgroundColor(v.getResources()
                            .getColor(R.color.listitem_back));
                }
                ModulePageLayout.applyItemStyle(adapter.layout,
                        v, this.adapter.style.backgroundStyle);
                if (this.adapter.style.backgroundStyle > 7) {
                    if (this.adapter.style.backgroundStyle == 8) {
                        // Even positions such as 2 take the first stripe colour, and odd ones such
                        // as 3 take the second.
                        if (this.position % 2 == 0) {
                            v.setBackgroundColor(ModulePageLayout.getColors(adapter.layout).stripeEvenColor);
                        } else {
                            v.setBackgroundColor(ModulePageLayout.getColors(adapter.layout).stripeOddColor);
                        }
                    } else if (this.adapter.style.backgroundStyle == 9) {
                        if (this.position % 2 == 0) {
                            v.setBackgroundColor(ModulePageLayout.getColors(adapter.layout).altStripeEvenColor);
                        } else {
                            v.setBackgroundColor(ModulePageLayout.getColors(adapter.layout).altStripeOddColor);
                        }
                        
                    }
                }
            }
        }
        return false;
    }
}
