package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Shows an image in a view: the default picture at once, then the loaded one. */
public final class ImageLoader {

    /**
     * The size is already in the URL; width, height and the last two arguments are kept for the
     * callers' form.
     */
    public void loadImage(Context context, String url, ImageView view, int defaultImage, int width, int height, String key, int flags) {
        view.setImageResource(defaultImage);
        new AsyncImageLoader(context, view, url).execute();
    }

    /** The same with no default picture. */
    public void loadImage(Context context, String url, ImageView view, int width, int height, String key, int flags) {
        new AsyncImageLoader(context, view, url).execute();
    }
}
