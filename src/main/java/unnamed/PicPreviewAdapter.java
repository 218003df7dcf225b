/*
 * Builds a square thumbnail cell for each entry of the list it was given, which it keeps by
 * reference. Type 1 entries are picked pictures drawn through the activity's image loader; any
 * other type is the add cell, which opens the picker when tapped. Changes made to the entries
 * elsewhere, such as an upload task setting uploadProgress, show after notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopEvaluationView;

/**
 * The evaluation's picked pictures, faint until the server has them; the last cell (the
 * selection's placeholder) opens the album to pick more.
 */
public final class PicPreviewAdapter extends BaseAdapter {
    private final WeShopEvaluationView view;
    private final ArrayList<AlbumItem> items;

    public PicPreviewAdapter(WeShopEvaluationView view, ArrayList<AlbumItem> items) {
        this.view = view;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public AlbumItem getPicItem(int position) {
        return items.get(position);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh ImageView is made on every call and convertView is never used, so no recycled cell
     * carries an old picture or click listener over.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(R.dimen.evaluation_pic_size);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AlbumItem item = items.get(position);
        if (item.type == 1) {
            WeShopEvaluationView.getBaseActivity(view).imageLoader.loadImage(parent.getContext(), item.path, image, null, size, size, null, 5);
            // Only a progress of exactly 100 gives full alpha; any other value shows the picture
            // at 0.5.
            image.setAlpha(item.uploadProgress == 100 ? 1f : 0.5f);
        } else {
            image.setImageResource(R.drawable.evaluation_add_pic);
            image.setOnClickListener(new PicPickClickListener(view));
        }
        return image;
    }
}
