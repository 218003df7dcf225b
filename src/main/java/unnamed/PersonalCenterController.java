/*
 * Lays out a GridInfo's cells two to a list row, so row n shows cells 2n and 2n+1. Each visible
 * cell shows its title and its first image at the grid's cell size. Each cell gets a click
 * listener, a different class for the left and right column. A missing right cell on the last row
 * is made invisible, not removed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopPersonalCenterView;

/** The homepage's grid of cells, two a row; a tap on a cell opens its action. */
public final class PersonalCenterController extends BaseAdapter {
    /** The cells and their size. */
    public WeShopPersonalCenterView.GridInfo data;
    final WeShopPersonalCenterView view;
    final Context context;

    public PersonalCenterController(WeShopPersonalCenterView view, Context context, WeShopPersonalCenterView.GridInfo style) {
        this.view = view;
        this.context = context;
        this.data = style;
    }

    public int getCount() {
        // Rounds up, so 5 cells give (5+1)/2 = 3 rows and 4 cells give 2.
        return (data.items.size() + 1) / 2;
    }

    public Object getItem(int position) {
        // Returns only the row's left cell.
        return data.items.get(position * 2);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        // No holder is kept, because bind looks up and resets every part of both cells on each
        // call.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.personal_center_cells, parent, false);
        }
        bind(row.findViewById(R.id.pc_cell1), position * 2, true);
        bind(row.findViewById(R.id.pc_cell2), position * 2 + 1, false);
        return row;
    }

    private void bind(View cell, int index, boolean first) {
        // This happens only for the right cell of the last row when the count is odd, e.g. index 5
        // of 5 cells. INVISIBLE keeps the empty slot's space.
        if (index >= data.items.size()) {
            cell.setVisibility(View.INVISIBLE);
            return;
        }
        PersonalCenterItem item = data.items.get(index);
        // Set back to VISIBLE because a recycled row may have hidden this cell for an earlier
        // position.
        cell.setVisibility(View.VISIBLE);
        ((TextView) cell.findViewWithTag("text")).setText(item.title);
        ImageView image = (ImageView) cell.findViewWithTag("image");
        // The height is changed in place on the existing layout params, so the image is square at
        // the cell size.
        image.getLayoutParams().height = data.cellSize;
        // A cell without images keeps whatever picture its view last showed.
        if (item.images.size() > 0) {
            BaseActivity activity = (BaseActivity) context;
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.images.get(0), data.cellSize, data.cellSize), image, activity.defaultImage, data.cellSize, data.cellSize, null, 0);
        }
        // A new listener is attached on every bind and replaces the one from the row's earlier
        // position.
        cell.setOnClickListener(first ? new PersonalCenterFirstClickListener(this, item) : new PersonalCenterSecondClickListener(this, item));
    }
}
