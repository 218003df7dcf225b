/*
 * Click listener that finishes the given image viewer activity, closing it on any tap of the view
 * it is set on.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.ImageViewerActivity;

/**
 * Closes the image viewer.
 */
public final class ImageViewerCloseListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public ImageViewerCloseListener(ImageViewerActivity activity0) {
        this.activity = activity0;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
