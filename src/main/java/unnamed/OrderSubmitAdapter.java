/*
 * Feeds CouponItem entries to a list on the order submit view. Each row is an order_option_item
 * layout, and an OrderSubmitViewHolder kept as the row tag lets recycled rows skip inflation.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * Lists the coupons on the order submit screen, one text line per coupon.
 */
public final class OrderSubmitAdapter extends BaseAdapter {
    private WeShopOrderSubmitView view;
    /**
     * The caller's list is used as given, so the count and rows follow changes to it.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
        this.view = view;
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they are not stable when entries move.
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CouponItem item = (CouponItem)this.items.get(position);
        OrderSubmitViewHolder holder;
        // A row is inflated only when there is no view to recycle.
        if(convertView == null) {
            holder = new OrderSubmitViewHolder(this.view);
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            convertView = this.inflater.inflate(R.layout.order_option_item, (ViewGroup)null);
            holder.text = (TextView)convertView.findViewById(R.id.order_option_text);
            convertView.setTag(holder);
        } else {
            holder = (OrderSubmitViewHolder)convertView.getTag();
        }

        // The text view is looked up on every call, so the holder points at this row's view even
        // for recycled rows.
        holder.text = (TextView)convertView.findViewById(R.id.order_option_text);
        // Type 1 shows threshold and amount, type 3 only amount, type 0 a fixed string. Any other type
        // keeps the recycled row's old text.
        if(item.type == 1) {
            // The string resource supplies the format; the threshold text is the first argument
            // and the amount text the second.
            holder.text.setText(String.format(this.view.getResources().getString(R.string.order_option_product_price), new Object[]{item.threshold.text, item.amount.text}));
        } else if(item.type == 3) {
            // The same format approach as above, with the amount text as the only argument.
            holder.text.setText(String.format(this.view.getResources().getString(R.string.order_option_price), new Object[]{item.amount.text}));
        } else if(item.type == 0) {
            // This string comes from the context's resources, while the formats above come from
            // the view's resources.
            holder.text.setText(this.context.getResources().getString(R.string.order_option_none));
        }

        return convertView;
    }
}
