/*
 * Click handler that shows the image viewer's helper through the activity's helper field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.ImageViewerActivity;

public final class ImageViewerActionClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public ImageViewerActionClickListener(ImageViewerActivity activity0) {
        this.activity = activity0;
    }

    public final void onClick(View v) {
        this.activity.helper.show();
    }
}
