/*
 * Fetches an image source's title and image URLs in the background, then on the main thread
 * refills the shared images list, sets the activity title and loads a black page of full-width
 * images into the viewer's web view. Any exception during the fetch becomes a null result, which
 * shows the network error. A result whose status is not a success shows the server's message
 * instead.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.zhui.client806759.ImageViewerActivity;
import cn.zhui.client806759.R;

import java.util.ArrayList;

/** Fetches the image list of the viewer's source, keeps it in images and shows it in the web view. */
public final class ImageLoadTask extends AsyncTask<Void, Void, ImageListResult> {
    private final ImageViewerActivity activity;
    /**
     * Owned by the caller and changed in place: cleared and refilled only on success.
     */
    private final ArrayList<String> images;

    public ImageLoadTask(ImageViewerActivity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    protected ImageListResult doInBackground(Void... params) {
        try {
            return ApiClient.getImageList(activity, ImageViewerActivity.getSourceId(activity));
        } catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(ImageListResult result) {
        if (result == null) {
            ActionLauncher.showMessage(activity, activity.getString(R.string.network_error), null);
            return;
        }
        if (!result.status.success) {
            ActionLauncher.showMessage(activity, result.status.message, result.status);
            return;
        }
        images.clear();
        images.addAll(result.images);
        activity.setTitle(result.title);
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#000\">");
        for (String url : images) {
            // Each URL is HTML-escaped so that quotes or ampersands in it cannot break the src
            // attribute.
            html.append("<img src=\"").append(TextUtils.htmlEncode(url)).append("\" style=\"display:block;width:100%\"/>");
        }
        html.append("</body></html>");
        // The base URL resolves the server's image paths.
        ImageViewerActivity.getWebView(activity).loadDataWithBaseURL(UrlConfig.getBaseUrl(activity, "/"), html.toString(), "text/html", "utf-8", null);
    }
}
