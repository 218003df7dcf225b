/*
 * Touch listener that hides the control panel and shows the exit prompt and drag buttons again,
 * but only while the activity's state is active and the panel is VISIBLE (0). This undoes the tap
 * handled in HtmlDragListener. On down or up it requests focus for the touched view if the view
 * lacks it. It returns false, so the view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
    private HtmlModeSetupTask outer;

    HtmlFocusTouchListener(HtmlModeSetupTask o1) {
        this.outer = o1;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (this.outer.owner.activity.state.active && HtmlModeActivity.getControlPanel(this.outer.owner.activity).getVisibility() == 0) {
            HtmlModeActivity.getControlPanel(this.outer.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getExitPromptButton(this.outer.owner.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getDragButton(this.outer.owner.activity).setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case 0:
            case 1:
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
        }
        return false;
    }
}
