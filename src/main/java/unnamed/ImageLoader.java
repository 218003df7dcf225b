package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Shows an image of the server in an ImageView: the default image until it has come. */
public final class ImageLoader {

    /** The sizes, tag and flag are the callers' request; the URL already asks for the size. */
    public void loadImage(Context context, String url, ImageView view, int defaultImage, int width, int height, String tag, int flag) {
        if (defaultImage != 0) {
            view.setImageResource(defaultImage);
        }
        new AsyncImageLoader(context, view, url).execute();
    }
}
