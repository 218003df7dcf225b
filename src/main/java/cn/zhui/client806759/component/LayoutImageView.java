package cn.zhui.client806759.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;

/** A row of pictures, one image view for each address given. */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(BaseActivity activity, List<String> urls) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.evaluation_pic_size);
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(size, size));
            activity.imageLoader.loadImage(activity, url, image, activity.defaultImage, size, size, null, 5);
        }
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
    }
}
