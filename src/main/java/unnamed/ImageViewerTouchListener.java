/*
 * Touch listener that hides the image viewer's helper on any touch and returns false, so the touch
 * still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client806759.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ImageViewerTouchListener(ImageViewerActivity activity0) {
        this.activity = activity0;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.helper.hide();
        return false;
    }
}
