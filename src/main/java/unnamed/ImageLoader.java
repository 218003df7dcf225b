package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows an image of the server in an ImageView: the default picture at once (when given), the
 * fetched one when it comes. A picture file of the device shows at once.
 */
public final class ImageLoader {

    /** width, height, tag and flags are kept for the callers' form: the URL names the size. */
    public void loadImage(Context context, String url, ImageView view, Integer defaultImage, int width, int height, String tag, int flags) {
        if (new File(url).isFile()) {
            view.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        if (defaultImage != null && defaultImage != 0) {
            view.setImageResource(defaultImage);
        }
        new AsyncImageLoader(context, view, url).execute();
    }

    /** The same with no default picture. */
    public void loadImage(Context context, String url, ImageView view, int width, int height, String key, int flags) {
        new AsyncImageLoader(context, view, url).execute();
    }
}
