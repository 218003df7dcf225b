/*
 * Supplies one inflated cell per module item for a grid. Each cell loads its item's image at a
 * column's width, shows the item's title, and gets a touch listener that knows its position and a
 * click listener that knows its item. The layout gives the item width, the image loader and the
 * default image, and the style gives the column count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.ModulePageLayout;

import java.util.ArrayList;

/** The cells of a gallery module: pictures that highlight while pressed and open in the image dialog. */
public final class ModuleGridAdapter extends BaseAdapter {
    Context context;
    final ModulePageLayout layout;
    final ModuleStyle style;
    private ArrayList<ModuleItem> items;

    public ModuleGridAdapter(Context context, ModulePageLayout layout, ModuleStyle style, ArrayList<ModuleItem> items) {
        this.context = context;
        this.layout = layout;
        this.style = style;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleItem item = items.get(position);
        // A fresh view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.moduleimagelist, null);
        // Integer division, and ModuleStyle keeps columns at least 1, so this never divides by
        // zero: an item width of 320 over 3 columns gives 106 px per image.
        int width = ModulePageLayout.getItemWidth(layout) / style.columns;
        ImageView image = (ImageView) view.findViewById(R.id.module_image_only_image);
        ModulePageLayout.getImageLoader(layout).loadImage(context, ApiClient.buildImageUrl(context, item.imageUrl, width, 0), image,
                ModulePageLayout.getDefaultImage(layout), width, 0, null, 0);
        ((TextView) view.findViewById(R.id.module_image_only_title)).setText(item.title);
        view.setOnTouchListener(new ItemTouchListener(this, position));
        view.setOnClickListener(new ImageViewClickListener(this, item));
        return view;
    }
}
