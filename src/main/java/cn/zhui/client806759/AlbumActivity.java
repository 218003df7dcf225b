package cn.zhui.client806759;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;

/** Pictures (extra "piclist", their paths) in a gallery, with the counter "k/N" below. */
public class AlbumActivity extends BaseActivity {
    public int imageWidth;
    public int imageHeight;
    /** The picture shown while a picture loads. */
    public int imageOptions = R.drawable.media_picture;
    private String[] picList;
    private Gallery gallery;
    private TextView indexView;
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageWidth = screenWidth;
        imageHeight = screenWidth * 3 / 4;
        contentLayout.addView(new AlbumLayout(this, this), new RelativeLayout.LayoutParams(-1, -1));
    }

    public static String[] getPicList(AlbumActivity activity) {
        return activity.picList;
    }

    public static void setPicList(AlbumActivity activity, String[] picList) {
        activity.picList = picList;
    }

    public static Gallery getGallery(AlbumActivity activity) {
        return activity.gallery;
    }

    public static void setGallery(AlbumActivity activity, Gallery gallery) {
        activity.gallery = gallery;
    }

    public static TextView getIndexView(AlbumActivity activity) {
        return activity.indexView;
    }

    public static void setIndexView(AlbumActivity activity, TextView indexView) {
        activity.indexView = indexView;
    }

    public static AlbumAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }

    public static void setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
        activity.adapter = adapter;
    }
}
