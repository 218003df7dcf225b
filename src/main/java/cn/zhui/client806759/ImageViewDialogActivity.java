package cn.zhui.client806759;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import unnamed.OpenImageViewerClickListener;

/**
 * The dialog of an image source (extra "SourceID"); the forms area shows the source's image in
 * it. Its "full viewer" button opens the image viewer for the same source.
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
