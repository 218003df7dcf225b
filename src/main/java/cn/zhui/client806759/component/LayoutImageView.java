/*
 * A horizontal row of pictures, rebuilt from a list of image paths on each call.
 */
package cn.zhui.client806759.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client806759.BaseActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;

/** A row of small pictures, such as those of a comment. */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the pictures at these paths, each 60 dp square. */
    public void setImageResource(BaseActivity activity, List<String> urls) {
        // Clears the old pictures, so each call replaces the row instead of adding to it.
        removeAllViews();
        // 60 dp in pixels, e.g. 120 px at density 2; the same size is used for the view and for
        // the requested image URL.
        int size = DensityUtil.dpToPx(activity, 60);
        for (String url : urls) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // A 4 dp gap follows every picture, the last one too.
            params.rightMargin = DensityUtil.dpToPx(activity, 4);
            addView(image, params);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, url, size), image, activity.defaultImage, size, size, null, 0);
        }
    }
}
