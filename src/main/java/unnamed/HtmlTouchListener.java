/*
 * Touch listener for a floating view that is dragged up and down together with the drag button. A
 * tap without movement either goes back in the web view or asks whether to leave the app. The drag
 * state is kept in HtmlModeActivity and shared with HtmlDragListener, which moves the same two
 * views from the other side.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.HtmlModeActivity;
import cn.zhui.client806759.R;

final class HtmlTouchListener implements View.OnTouchListener {
    /**
     * Package-visible so the dialog button listeners created here can reach the activity through
     * it.
     */
    final HtmlModeSetupTask outer;

    HtmlTouchListener(HtmlModeSetupTask o1) {
        this.outer = o1;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        boolean res = false;
        switch (event.getAction()) {
            case 0:
                HtmlModeActivity.setDragStartY(this.outer.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setDragging(this.outer.owner.activity, true);
                HtmlModeActivity.setDragMoved(this.outer.owner.activity, false);
                return false;
            case 1:
                // The end of a real drag only stops dragging and lets the event pass on.
                if (HtmlModeActivity.isDragMoved(this.outer.owner.activity)) {
                    HtmlModeActivity.setDragging(this.outer.owner.activity, false);
                    return res;
                } else if (this.outer.owner.activity.webView.canGoBack()) {
                    this.outer.owner.activity.webView.goBack();
                    return true;
                } else {
                    // At the start of the history a confirmation dialog opens. Exit runs
                    // HtmlExitClickListener and Stay runs NegativeClickListener.
                    new AlertDialog.Builder(this.outer.owner.activity).setIcon(R.drawable.ic_dialog_alert).setTitle((int) R.string.message).setMessage((int) R.string.dialog_confirm_exit_msg).setPositiveButton((int) R.string.dialog_button_exit, new HtmlExitClickListener(this)).setNegativeButton((int) R.string.dialog_button_stay, new NegativeClickListener(this)).show();
                    return true;
                }
            case 2:
                // The offset is the finger's travel since the last applied move. This view keeps
                // its own x range and the drag button keeps its own.
                int offsety = ((int) event.getRawY()) - HtmlModeActivity.getDragStartY(this.outer.owner.activity);
                int x1 = v.getLeft();
                int x1Backup = HtmlModeActivity.getDragButton(this.outer.owner.activity).getLeft();
                int y2 = v.getTop() + offsety;
                int x2 = v.getRight();
                int x2Backup = HtmlModeActivity.getDragButton(this.outer.owner.activity).getRight();
                int y2Backup = v.getBottom() + offsety;
                // The same 5-pixel threshold as in HtmlDragListener keeps a tap from being treated
                // as a drag.
                if (HtmlModeActivity.isDragging(this.outer.owner.activity) && (Math.abs(y2 - v.getTop()) > 5 || Math.abs(y2Backup - v.getBottom()) > 5)) {
                    // Keep the dragged views inside the screen
                    if (y2 < 0) {
                        // Clamp at the top: a view 60 high with a proposed top of -20 ends at top
                        // 0, bottom 60.
                        y2Backup = v.getHeight() + 0;
                        y2 = 0;
                    }
                    // Clamp at the bottom: on an 800-pixel screen, a proposed bottom of 830 for a
                    // 60-high view becomes 740 to 800.
                    if (y2Backup > HtmlModeActivity.getScreenHeight(this.outer.owner.activity)) {
                        y2Backup = HtmlModeActivity.getScreenHeight(this.outer.owner.activity);
                        y2 = y2Backup - v.getHeight();
                    }
                    v.layout(x1, y2, x2, y2Backup);
                    HtmlModeActivity.getDragButton(this.outer.owner.activity).layout(x1Backup, y2, x2Backup, y2Backup);
                    // Moving the origin to the current raw Y makes later offsets relative to the
                    // new position.
                    HtmlModeActivity.setDragStartY(this.outer.owner.activity, (int) event.getRawY());
                    HtmlModeActivity.setDragMoved(this.outer.owner.activity, true);
                }
                return false;
            default:
                return false;
        }
    }
}
