/*
 * Supplies the rows of an area list: each row shows the name of the CityItem at its position in a
 * single text view, and item ids are plain positions. The constructor keeps the caller's list by
 * reference, so changes the caller makes to it show after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaAdapter extends BaseAdapter {
    private WeShopAroundView aroundView;
    private ArrayList areas = new ArrayList();
    private LayoutInflater inflater;

    public AreaAdapter(WeShopAroundView view, BaseActivity activity, ArrayList inAreas) {
        aroundView = view;
        areas = inAreas;
        inflater = (LayoutInflater) activity
                .getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return areas.size();
    }

    @Override
    public final Object getItem(int i) {
        return areas.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        AreaItemViewHolder viewHolder;
        // A recycled row is reused only when its tag is an AreaItemViewHolder; any other row is
        // replaced by a newly inflated one, with a fresh holder set as its tag.
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof AreaItemViewHolder)) {
            convertView = inflater.inflate(R.layout.item_areaitem, null);
            viewHolder = new AreaItemViewHolder(
                    aroundView);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AreaItemViewHolder) convertView.getTag();
        }
        // The cast requires every entry to be a CityItem; a null entry is skipped and the row is
        // still returned.
        CityItem area = (CityItem) areas.get(i);
        if (area != null)
            viewHolder.nameView.setText(area.name);
        return convertView;
    }

}
