/*
 * AsyncTask that loads one icon bitmap for the HTML-mode screen, from an internal-storage cache
 * file when one exists, otherwise by downloading, scaling and caching it. On the UI thread it
 * shows the bitmap, adds a click handler in settings mode 0, and marks the icons as loaded. The
 * activity's load latch is counted down even when loading fails, so code waiting on it is not
 * blocked by a missing icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client806759.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    /**
     * The action items behind the icon; IconClickListener launches the first one.
     */
    ArrayList urls;

    protected final Object doInBackground(Object[] objects) {
        return loadBitmap((String[]) objects);
    }

    protected final void onPostExecute(Object object) {
        Bitmap b = (Bitmap) object;
        if (b != null) {
            this.imageView.setImageBitmap(b);
            if (this.activity.settings.mode == 0) {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setIconsLoaded(this.activity, true);
        }
        HtmlModeActivity.getLoadLatch().countDown();
    }

    public IconLoadTask(HtmlModeActivity activity2, Context ctx, ImageView v, ArrayList u) {
        this.activity = activity2;
        this.context = ctx;
        this.imageView = v;
        this.urls = u;
    }

    private Bitmap loadBitmap(String... params) {
        Bitmap b = null;
        try {
            String url = params[0];
            // The file name comes from a hash of the URL, so each distinct URL gets its own cache
            // file.
            String cacheFileName = "ZHUI_ICONCACHE_" + DensityUtil.hashName(url) + ".png";
            if (this.activity.getFileStreamPath(cacheFileName).exists()) {
                // A cached file is returned as stored, without rescaling.
                return BitmapFactory.decodeFile(this.activity.getFileStreamPath(cacheFileName).getAbsolutePath());
            }
            Bitmap cb = HttpClient.fetchBitmap(this.context, url);
            int height = cb.getHeight();
            int width = cb.getWidth();
            // Scale to 60% of the screen width, keeping the aspect ratio
            int scaledWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
            // The height keeps the source aspect ratio. For example, a 200x100 icon on a
            // 720-pixel-wide screen gives width 432 and height 100*432/200 = 216.
            b = Bitmap.createScaledBitmap(cb, scaledWidth, height * scaledWidth / width, true);
            cb.recycle();
            // Mode 0 is Context.MODE_PRIVATE.
            FileOutputStream stream = this.activity.openFileOutput(cacheFileName, 0);
            b.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            // If the failure comes before scaling, b is still null, and onPostExecute treats that
            // as no icon.
            return b;
        }
    }
}
