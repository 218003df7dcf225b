/*
 * List adapter for the image viewer's menu of ActionItems. Each row gets an icon, a title and a
 * click handler chosen by the item's type. Type 100 returns to the main activity through
 * MainNavigationClickListener, and type 105 loads the image list through ImageLoadClickListener.
 * Rows are recycled with a ViewHolder stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.ImageViewerActivity;
import cn.zhui.client806759.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
    /**
     * Package-visible so the row click listeners can reach the activity and the context.
     */
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ImageListAdapter(ImageViewerActivity activity0, Context ctx, ArrayList i) {
        this.activity = activity0;
        this.context = ctx;
        this.items = i;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int index) {
        return this.items.get(index);
    }

    public final long getItemId(int index) {
        // The position itself serves as the id.
        return (long) index;
    }

    public final View getView(int pos, View oldView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused only when its tag holds a ViewHolder; otherwise a fresh row is
        // inflated and its holder is attached as the tag.
        if (oldView == null || oldView.getTag() == null || !(oldView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder(this);
            oldView = this.inflater.inflate((int) R.layout.app_item_viewimagelist, null);
            holder.icon = (ImageView) oldView.findViewById(R.id.app_icon_viewdialog);
            holder.title = (TextView) oldView.findViewById(R.id.app_title_viewdialog);
            oldView.setTag(holder);
        } else {
            holder = (ViewHolder) oldView.getTag();
        }
        // For types other than 100 and 105 nothing is set, so a recycled row keeps its earlier
        // icon, title and listener.
        switch (((ActionItem) this.items.get(pos)).type) {
            case 100:
                holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
                holder.title.setText(this.activity.getResources().getString(R.string.menu_home));
                oldView.setOnClickListener(new MainNavigationClickListener(this));
                break;
            case 105:
                holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.image_list_load));
                holder.title.setText(this.activity.getResources().getString(R.string.menu_load_image));
                oldView.setOnClickListener(new ImageLoadClickListener(this));
                break;
        }
        return oldView;
    }
}
