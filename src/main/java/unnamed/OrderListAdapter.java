/*
 * Binds the order list: each row shows an order's title, first goods image and price, shop name,
 * total, goods count and up to two action buttons. The adapter keeps its own orders list, which
 * OrderListUpdateRunnable replaces before notifying when later pages arrive. Each bind attaches
 * fresh click listeners that hold the row's current order.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter {
    BaseActivity activity;
    /**
     * Assigned from the constructor argument, so the adapter holds the caller's list itself; the
     * initial empty list is replaced at once.
     */
    ArrayList orders = new ArrayList();
    final WeShopMyOrderView view;
    private LayoutInflater inflater;

    public OrderListAdapter(WeShopMyOrderView weShopMyOrderView, BaseActivity baseActivity, PagingState pagingState, ArrayList arrayList) {
        super(baseActivity, pagingState, arrayList);
        this.view = weShopMyOrderView;
        this.activity = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = arrayList;
    }

    @Override
    public final int getCount() {
        return orders.size();
    }

    @Override
    public final Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are list positions, not order ids.
        return (long) i;
    }

    @Override
    public final View getItemView(int i, View convertView, ViewGroup viewGroup) {
        MyOrderViewHolder holder;
        OrderInfo item = (OrderInfo) orders.get(i);
        // A null order, an id of 0 or less, or no goods shows as an empty row.
        if (item == null || item.id <= 0 || item.goods == null || item.goods.size() <= 0) {
            return new View(this.activity);
        }
        // Rows returned for invalid orders are plain Views without a tag, so when one is recycled
        // the tag check inflates a new row instead of casting a null holder.
        if (convertView == null || convertView.getTag() == null) {
            MyOrderViewHolder newHolder = new MyOrderViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.orders_item, (ViewGroup) null);
            newHolder.titleView = (TextView) convertView.findViewById(R.id.order_title);
            newHolder.iconView = (ImageView) convertView.findViewById(R.id.order_icon);
            newHolder.shopNameView = (TextView) convertView.findViewById(R.id.order_shop);
            newHolder.priceView = (TextView) convertView.findViewById(R.id.order_price);
            newHolder.countView = (TextView) convertView.findViewById(R.id.value);
            newHolder.tipView = (TextView) convertView.findViewById(R.id.order_cart_tip);
            newHolder.firstActionView = (TextView) convertView.findViewById(R.id.order_action1);
            newHolder.secondActionView = (TextView) convertView.findViewById(R.id.order_action2);
            convertView.setTag(newHolder);
            holder = newHolder;
        } else {
            holder = (MyOrderViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.title);
        // The image comes from the first goods entry, requested with 0 for both size arguments.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, ((OrderItem) item.goods.get(0)).image, 0, 0), holder.iconView, null, 0, 0, null, 0);
        holder.shopNameView.setText(item.shopName);
        holder.priceView.setText(((OrderItem) item.goods.get(0)).price);
        // The count view shows the order's total price, while the price view above shows the first
        // goods entry's price.
        holder.countView.setText(item.totalPrice.toDisplayString());
        TextView textView = holder.tipView;
        String tip = this.activity.getString(R.string.order_goods_count);
        String count = String.valueOf(item.goods.size());
        // Each "#" in the goods-count string is replaced by the number of goods, so with 3 goods a
        // "#" in the template reads 3.
        textView.setText(tip.replace("#", count));
        // The first button needs at least one action and the second at least two; each is hidden
        // otherwise, so a recycled row never keeps another order's buttons.
        if (item.actions == null || item.actions.size() <= 0) {
            holder.firstActionView.setVisibility(View.GONE);
        } else {
            holder.firstActionView.setVisibility(View.VISIBLE);
            holder.firstActionView.setText(((ActionItem) item.actions.get(0)).title);
            // Listeners are created on every bind so a click acts on the order at this position,
            // not the one the recycled row last showed.
            holder.firstActionView.setOnClickListener(new OrderFirstActionClickListener(this, item));
        }
        if (item.actions == null || item.actions.size() < 2) {
            holder.secondActionView.setVisibility(View.GONE);
        } else {
            holder.secondActionView.setVisibility(View.VISIBLE);
            holder.secondActionView.setText(((ActionItem) item.actions.get(1)).title);
            holder.secondActionView.setOnClickListener(new OrderSecondActionClickListener(this, item));
        }
        convertView.setOnClickListener(new OrderOpenClickListener(this, item));
        return convertView;
    }
}
