/*
 * Builds the album screen. It inflates the album layout into itself, takes the picture list from
 * the activity intent's piclist extra, and stores that list, the gallery, the index label and a
 * new AlbumAdapter in the activity through its static setters. It then attaches the adapter and a
 * selection listener to the gallery. The getters read back what the setters just stored, so this
 * order is required.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.AlbumActivity;
import cn.zhui.client806759.R;

import java.util.ArrayList;

public final class AlbumLayout extends RelativeLayout
{

    public AlbumLayout(AlbumActivity albumactivity, Context context)
    {
        super(context);
        activity = albumactivity;
        inflate(context, R.layout.media_album, this);
        AlbumActivity.setPicList(albumactivity, albumactivity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(albumactivity, (Gallery)findViewById(R.id.album_gallery));
        AlbumActivity.setIndexView(albumactivity, (TextView)findViewById(R.id.album_index));
        // The label starts on the first picture; five paths show 1/5. The piclist extra must be
        // present, because its length is read here.
        AlbumActivity.getIndexView(albumactivity).setText((new StringBuilder("1/")).append(AlbumActivity.getPicList(albumactivity).length).toString());
        AlbumActivity.setAdapter(albumactivity, new AlbumAdapter(albumactivity, albumactivity, AlbumActivity.getPicList(albumactivity)));
        AlbumActivity.getGallery(albumactivity).setSpacing(-1);
        AlbumActivity.getGallery(albumactivity).setAdapter(AlbumActivity.getAdapter(albumactivity));
        AlbumActivity.getGallery(albumactivity).setOnItemSelectedListener(new AlbumSelectListener(this, albumactivity));
        albumactivity.setTitleText((String)null, (ArrayList)null);
    }

    /**
     * AlbumSelectListener reads this to reach the activity's label, picture list and content
     * layout.
     */
    final AlbumActivity activity;
}
