package cn.zhui.client806759;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import unnamed.OpenImageViewerClickListener;

/**
 * The dialog of an image source (extra "SourceID"), as far as the media area needs it: the source
 * id and the "full viewer" button that opens the image viewer for the same source. The image
 * itself is the forms area's part.
 */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("SourceID");
        Button fullViewer = new Button(this);
        fullViewer.setId(R.id.full_viewer);
        fullViewer.setText(R.string.full_viewer);
        fullViewer.setOnClickListener(new OpenImageViewerClickListener(this));
        setContentView(fullViewer);
    }

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }
}
