/*
 * Touch listener for the image viewer that hides the helper on every touch. On down or up it gives
 * focus to the touched view when the view lacks it. It returns false, so the view still processes
 * the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ImageViewerFocusTouchListener(ImageViewerActivity activity0) {
        this.activity = activity0;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.helper.hide();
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
