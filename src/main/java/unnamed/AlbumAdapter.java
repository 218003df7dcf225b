/*
 * Feeds a gallery from an array of picture paths. Each non-empty path becomes one ImageView cell,
 * sized to the activity's imageWidth and imageHeight. The activity's image loader fills the cell
 * from a URL built from the path and those sizes. A cell that can be reused is recognised by the
 * ImageView stored as its tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client806759.AlbumActivity;
import cn.zhui.client806759.R;

public final class AlbumAdapter extends BaseAdapter
{

    public AlbumAdapter(AlbumActivity albumactivity, Context context1, String as[])
    {
        activity = albumactivity;
        context = context1;
        paths = as;
        inflater = (LayoutInflater)context1.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
        return paths.length;
    }

    public final Object getItem(int position)
    {
        return paths[position];
    }

    public final long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell the cells apart.
        return 0L;
    }

    /**
     * An empty path gets a new empty cell, with no tag, so that a picture later bound to it
     * inflates its own.
     */
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        String s = paths[position];
        if(s.equals(""))
            return inflater.inflate(R.layout.media_album_item, null);
        // A recycled view with no tag came from an empty path, so a new cell is inflated instead
        // of reusing it.
        if(view == null || view.getTag() == null)
        {
            view = inflater.inflate(R.layout.media_album_item, null);
            imageView = (ImageView)view.findViewById(R.id.album_image);
            view.setTag(imageView);
        } else
        {
            imageView = (ImageView)view.getTag();
        }
        // The size is applied on every bind, before loading, so a reused cell always takes the
        // activity's current dimensions.
        imageView.getLayoutParams().width = activity.imageWidth;
        imageView.getLayoutParams().height = activity.imageHeight;
        activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, s, activity.imageWidth, activity.imageHeight), imageView, activity.imageOptions, activity.imageWidth, activity.imageHeight, null, 0);
        return view;
    }

    private AlbumActivity activity;
    private Context context;
    /**
     * Holds only the cell bound most recently; every getView call for a non-empty path reassigns
     * it.
     */
    private ImageView imageView;
    private LayoutInflater inflater;
    private String paths[];
}
