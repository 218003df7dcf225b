/*
 * Click handler that opens ImageViewerActivity, passing the dialog's source id as the "SourceID"
 * extra, and then finishes the dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.ImageViewDialogActivity;
import cn.zhui.client806759.ImageViewerActivity;

public final class OpenImageViewerClickListener implements View.OnClickListener {
    private ImageViewDialogActivity activity;

    public OpenImageViewerClickListener(ImageViewDialogActivity activity0) {
        this.activity = activity0;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        // Finishing right after starting the viewer takes the dialog off the back stack.
        this.activity.finish();
    }
}
