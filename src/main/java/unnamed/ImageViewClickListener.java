package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.ImageViewDialogActivity;

/**
 * 监听器：点击图片显示
 * 用于modulepagelayout
 */
final class ImageViewClickListener implements View.OnClickListener {
    
    /** The holder. */
    private ModuleGridAdapter holder;
    
    /** The item. */
    private ModuleItem item;
    
    /**
     * Instantiates a new image view click listener.
     *
     * @param holder the holder
     * @param item the item
     */
    ImageViewClickListener(ModuleGridAdapter holder, ModuleItem item) {
        this.holder = holder;
        this.item = item;
    }
    
    /**
     * On click.
     *
     * @param v the clicked view
     */
    public final void onClick(View v) {
        // Opens the image dialog with the item's link source id. item.link and its source must be
        // non-null here.
        Intent ii = new Intent(holder.context, ImageViewDialogActivity.class);
        ii.putExtra("SourceID", item.link.source.id);
        holder.context.startActivity(ii);
    }
}
