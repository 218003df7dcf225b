/*
 * Touch listener for a floating view on the HTML-mode screen that slides up and down together with
 * the exit prompt button, and that treats a tap without movement as a request to show the control
 * panel. The drag state (start Y, moved flag, dragging flag) lives in HtmlModeActivity and is
 * shared with HtmlTouchListener, which moves the same pair of views the other way round. It always
 * returns false, so the event still reaches other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.HtmlModeActivity;

final class HtmlDragListener implements View.OnTouchListener {
    private HtmlModeSetupTask outer;

    HtmlDragListener(HtmlModeSetupTask o1) {
        this.outer = o1;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN: record the raw Y as the drag origin, clear the moved flag and start
            // dragging.
            case 0:
                HtmlModeActivity.setDragStartY(this.outer.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setDragMoved(this.outer.owner.activity, false);
                HtmlModeActivity.setDragging(this.outer.owner.activity, true);
                break;
            case 1:
                // ACTION_UP with no movement, and with the panel not VISIBLE (0), counts as a tap:
                // show the panel and hide both floating buttons.
                if (!HtmlModeActivity.isDragMoved(this.outer.owner.activity) && HtmlModeActivity.getControlPanel(this.outer.owner.activity).getVisibility() != 0) {
                    HtmlModeActivity.getControlPanel(this.outer.owner.activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getExitPromptButton(this.outer.owner.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getDragButton(this.outer.owner.activity).setVisibility(View.GONE);
                }
                HtmlModeActivity.setDragging(this.outer.owner.activity, false);
                break;
            case 2:
                // ACTION_MOVE: the offset is the finger's vertical travel since the last applied
                // move. Each view keeps its own left and right edges and shifts by that offset.
                int offsety2 = ((int) event.getRawY()) - HtmlModeActivity.getDragStartY(this.outer.owner.activity);
                int x1 = HtmlModeActivity.getExitPromptButton(this.outer.owner.activity).getLeft();
                int x1Backup = v.getLeft();
                int y2 = v.getTop() + offsety2;
                int x2 = HtmlModeActivity.getExitPromptButton(this.outer.owner.activity).getRight();
                int x2Backup = v.getRight();
                int y2Backup = v.getBottom() + offsety2;
                // Moves of 5 pixels or less are ignored, so a slightly shaky tap is not marked as
                // a drag. For example, rawY going from 400 to 404 gives an offset of 4 and no
                // move.
                if (HtmlModeActivity.isDragging(this.outer.owner.activity) && (Math.abs(y2 - v.getTop()) > 5 || Math.abs(y2Backup - v.getBottom()) > 5)) {
                    // Keep the dragged views inside the screen
                    if (y2 < 0) {
                        // Clamp at the top: a view 60 high with a proposed top of -20 ends at top
                        // 0, bottom 60.
                        y2Backup = v.getHeight() + 0;
                        y2 = 0;
                    }
                    // Clamp at the bottom: with a screen height of 800 and a view height of 60, a
                    // proposed bottom of 830 becomes bottom 800, top 740.
                    if (y2Backup > HtmlModeActivity.getScreenHeight(this.outer.owner.activity)) {
                        y2Backup = HtmlModeActivity.getScreenHeight(this.outer.owner.activity);
                        y2 = y2Backup - v.getHeight();
                    }
                    v.layout(x1Backup, y2, x2Backup, y2Backup);
                    HtmlModeActivity.getExitPromptButton(this.outer.owner.activity).layout(x1, y2, x2, y2Backup);
                    // Reset the origin to the current finger position, so the next offset is
                    // measured from where the views now are.
                    HtmlModeActivity.setDragStartY(this.outer.owner.activity, (int) event.getRawY());
                    HtmlModeActivity.setDragMoved(this.outer.owner.activity, true);
                    break;
                }
        }
        return false;
    }
}
