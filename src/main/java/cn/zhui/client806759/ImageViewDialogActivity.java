/*
 * Shows the title and image of one image source. onCreate builds a vertical layout with a title,
 * an image and a full-viewer button, whose listener receives the activity. It then runs load on a
 * background thread. load asks the server for the source's info and then downloads and decodes the
 * image. A failed StatusInfo shows the server's message, and any exception shows a network error;
 * all view changes are posted with runOnUiThread.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.OpenImageViewerClickListener;
import unnamed.StatusInfo;
import unnamed.UrlConfig;

/** A dialog with the title and the image of an image source (extra "SourceID"), from the server. */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;
    private TextView titleView;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("SourceID");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        layout.addView(titleView);
        imageView = new ImageView(this);
        layout.addView(imageView);
        Button fullViewer = new Button(this);
        fullViewer.setId(R.id.full_viewer);
        fullViewer.setText(R.string.full_viewer);
        fullViewer.setOnClickListener(new OpenImageViewerClickListener(this));
        layout.addView(fullViewer);
        setContentView(layout);
        // Network work stays off the main thread; every view change in load goes back through
        // runOnUiThread.
        new Thread(this::load).start();
    }

    private void load() {
        try {
            JSONObject info = ApiClient.fetchImageInfo(this, sourceId);
            StatusInfo status = new StatusInfo(info.optJSONObject("StatusInfo"));
            // An unsuccessful status stops before any download, and the title and image stay
            // empty.
            if (!status.success) {
                runOnUiThread(() -> ActionLauncher.showMessage(this, status.message, status));
                return;
            }
            // The info's url is turned into the request address by UrlConfig.getBaseUrl before the
            // stream is opened.
            InputStream in = new URL(UrlConfig.getBaseUrl(this, info.optString("url"))).openStream();
            // decodeStream returns null for data it cannot decode, and the image view is then
            // given null.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            runOnUiThread(() -> {
                titleView.setText(info.optString("title"));
                imageView.setImageBitmap(bitmap);
            });
        } catch (Exception e) {
            runOnUiThread(() -> ActionLauncher.showMessage(this, getString(R.string.network_error), null));
        }
    }

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }
}
