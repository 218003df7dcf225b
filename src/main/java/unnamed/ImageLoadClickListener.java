/*
 * Row click handler that starts an ImageLoadTask for the adapter's activity, using the image list
 * that activity currently holds.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.ImageViewerActivity;

final class ImageLoadClickListener implements View.OnClickListener {
    private ImageListAdapter adapter;

    ImageLoadClickListener(ImageListAdapter a1) {
        this.adapter = a1;
    }

    public final void onClick(View view) {
        new ImageLoadTask(this.adapter.activity, ImageViewerActivity.getImageList(this.adapter.activity)).execute();
    }
}
