/*
 * Builds the rows of the nearby-shop list for BaseListAdapter, which receives the paging state and
 * the same shop list through the super call. Each row shows the picture, name, opening hours,
 * distance and a discount badge of the ShopDetail at that position. Rows are reused only when
 * their tag is a ShopItemViewHolder. Otherwise a fresh row is inflated, and its five views are
 * looked up once and cached on the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.RoundImageView;
import cn.zhui.client806759.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * Adapter for the list of nearby shops
 */
public final class AroundShopAdapter extends BaseListAdapter {
    private WeShopAroundView aroundView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's list, which this adapter shares, so items the
     * caller adds appear after notifyDataSetChanged.
     */
    private ArrayList shops = new ArrayList();

    AroundShopAdapter(WeShopAroundView view, BaseActivity activity, PagingState state,
                      ArrayList shops, ListView nearShops) {
        super(activity, state, shops);
        aroundView = view;
        this.activity = activity;
        this.shops = shops;
        inflater = (LayoutInflater) activity
                .getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return shops.size();
    }

    @Override
    public final Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    protected final View getItemView(int i, View convertView, ViewGroup parent) {
        ShopItemViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ShopItemViewHolder)) {
            convertView = inflater.inflate(R.layout.item_nearshop, null);
            viewHolder = new ShopItemViewHolder(
                    aroundView);
            viewHolder.shopImage = (RoundImageView) convertView
                    .findViewById(R.id.img_shop_pic);
            viewHolder.discountBadge = (TextView) convertView
                    .findViewById(R.id.tv_discount_sign);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_shop_name);
            viewHolder.hoursView = (TextView) convertView
                    .findViewById(R.id.tv_opentime);
            viewHolder.distanceView = (TextView) convertView
                    .findViewById(R.id.tv_nearby_distance);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ShopItemViewHolder) convertView.getTag();

        // Each text field is written only when it is non-empty; empty opening hours show "营业时间:
        // 暂无" in place of the hours.
        ShopDetail shop = (ShopDetail) shops.get(i);
        if (shop != null) {
            // Pictures load at 70 by 70 through the activity's imageLoader, and only when the shop
            // has an image URL.
            if (!shop.imageUrl.equals(""))
                this.activity.imageLoader.loadImage(activity, shop.imageUrl, viewHolder.shopImage, null, 70, 70, "", 0);
            if (!shop.name.equals(""))
                viewHolder.nameView.setText(shop.name);
            // Example: hours "9:00-21:00" show as "营业时间: 9:00-21:00".
            if (!shop.openingHours.equals(""))
                viewHolder.hoursView.setText(("营业时间: " + shop.openingHours));
            else
                viewHolder.hoursView.setText("营业时间: 暂无");
            if (!shop.distance.equals(""))
                viewHolder.distanceView.setText(shop.distance);
            // Only discount type 1 shows the badge, on a blue background (again, on a row used
            // before for another type). Every other type hides it as INVISIBLE, which keeps its space.
            switch (shop.discountType) {
                case 1:
                    viewHolder.discountBadge.setVisibility(View.VISIBLE);
                    viewHolder.discountBadge.setText("折");
                    viewHolder.discountBadge.setBackgroundColor(aroundView.getResources()
                            .getColor(R.color.blue));
                    break;
                default:
                    viewHolder.discountBadge.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

}
