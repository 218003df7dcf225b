/*
 * Backs a grid of small square images on the detail page, one per ImageItem. Each cell loads its
 * image through the base activity's image loader and, when tapped, launches the action for that
 * item's uid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client806759.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;
    private ArrayList<ImageItem> items;

    public ImageGridAdapter(WeShopDetailPageView weShopDetailPageView, ArrayList<ImageItem> arrayList) {
        this.pageView = weShopDetailPageView;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new ImageView is built on every call and the recycled view is not reused; for a null
        // item the recycled view is returned as is, which may be null.
        ImageItem imageItem = this.items.get(i);
        if (imageItem != null) {
            ImageView imageView = new ImageView(WeShopDetailPageView.getBaseActivity(this.pageView));
            // Each cell is a square one eighth of the screen width: on a 1080-pixel-wide screen
            // that is 135 by 135, the same size passed to the loader.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getBaseActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getBaseActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getBaseActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getBaseActivity(this.pageView), imageItem.imageUrl, imageView, WeShopDetailPageView.getBaseActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getBaseActivity(this.pageView).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new ImageItemClickListener(this, imageItem));
            view = imageView;
        }
        return view;
    }
}
