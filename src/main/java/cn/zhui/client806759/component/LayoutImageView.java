package cn.zhui.client806759.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client806759.BaseActivity;
import unnamed.ApiClient;

/** A row of pictures, each a square of the given size. */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these pictures of the server, in place of the ones shown before. */
    public void setImages(BaseActivity activity, List<String> urls, int size) {
        removeAllViews();
        for (String url : urls) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(size, size));
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, url, size, size), image,
                    activity.defaultImage, size, size, null, 0);
        }
    }
}
