/*
 * Touch handler for a draggable tool button that moves together with the content view's menu.
 * State is shared on the content view: webviewtool_y holds the last raw Y used for a move,
 * canscroll marks a touch in progress, and change records whether a drag has moved the views.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.view.ContentShowView;

public final class WebViewTouchListener implements View.OnTouchListener {
    private ContentShowView contentView;

    public WebViewTouchListener(ContentShowView view) {
        this.contentView = view;
    }

    // Dragging moves the button and the menu vertically; a tap without dragging goes back
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN (0): remember the starting Y and clear the drag flag.
            case 0:
                this.contentView.webviewtool_y = (int) event.getRawY();
                this.contentView.canscroll = true;
                this.contentView.change = false;
                break;
            // ACTION_UP (1): a touch with no drag goes back in history, or finishes the activity
            // when at most one entry remains.
            case 1:
                if (!this.contentView.change) {
                    if (this.contentView.historyback.size() > 1) {
                        this.contentView.back();
                    } else {
                        this.contentView.context.finish();
                    }
                }
                this.contentView.canscroll = false;
                break;
            // ACTION_MOVE (2): shift both views by the finger's travel since the last recorded Y.
            case 2:
                int disY = (int) event.getRawY();
                int tobottom = disY - this.contentView.webviewtool_y;
                int left1 = v.getLeft();
                int left2 = this.contentView.menu.getLeft();
                int top = v.getTop() + tobottom;
                int right1 = v.getRight();
                int right2 = this.contentView.menu.getRight();
                int bottom = v.getBottom() + tobottom;
                // Moves of 5 px or less are skipped, and webviewtool_y is not updated then, so
                // small moves add up; e.g. 4 px then 3 px gives 7 px from the start and moves the
                // views.
                if (this.contentView.canscroll && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
                    // Clamped at the top: with top -10 and height 80, the view is placed from 0 to
                    // 80.
                    if (top < 0) {
                        top = 0;
                        bottom = 0 + v.getHeight();
                    }
                    // Clamped at the bottom of the screen the same way, keeping the view's height.
                    if (bottom > this.contentView.screenHeight) {
                        bottom = this.contentView.screenHeight;
                        top = this.contentView.screenHeight - v.getHeight();
                    }
                    v.layout(left1, top, right1, bottom);
                    // The menu keeps its own left and right but takes the button's new top and
                    // bottom.
                    this.contentView.menu.layout(left2, top, right2, bottom);
                    this.contentView.webviewtool_y = (int) event.getRawY();
                    this.contentView.change = true;
                    break;
                }
                break;
        }
        // Returning false leaves the events unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
