package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image off the UI thread and shows it: as the picture of an ImageView, as the
 * background of any other view. A path without a host is taken from the server.
 */
public final class AsyncImageLoader extends AsyncTask<Void, Void, Bitmap> {
    private Context context;
    private View view;
    private String url;

    public AsyncImageLoader(Context context, View view, String url) {
        this.context = context;
        this.view = view;
        this.url = url;
    }

    protected Bitmap doInBackground(Void... params) {
        if (url == null || url.equals("")) {
            return null;
        }
        try {
            InputStream in = new URL(url.startsWith("http") ? url : UrlConfig.getBaseUrl(context, url)).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
