/*
 * Fills a cart option list from CartItem entries, with one order_option_item row per entry and a
 * CartGoodsViewHolder stored as the row tag so recycled rows skip inflation. Each row's text
 * depends on the item type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartGoodsAdapter extends BaseAdapter {
   private WeShopOrderCartView view;
   /**
    * The caller's list is used as given; the count and rows follow it.
    */
   private ArrayList items;
   private Context context;
   private LayoutInflater inflater;

   public OrderCartGoodsAdapter(WeShopOrderCartView view, Context context, ArrayList items) {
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
      // Ids are positions, so they are not stable across list changes.
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      CartItem item = (CartItem)this.items.get(position);
      CartGoodsViewHolder holder;
      if(convertView == null) {
         holder = new CartGoodsViewHolder(this.view);
         // Inflating with a null parent means the layout params of the XML root are not applied.
         convertView = this.inflater.inflate(R.layout.order_option_item, (ViewGroup)null);
         holder.text = (TextView)convertView.findViewById(R.id.order_option_text);
         convertView.setTag(holder);
      } else {
         holder = (CartGoodsViewHolder)convertView.getTag();
      }

      // The text view is looked up again on every call, so the holder always points at this row's
      // view even when it was recycled.
      holder.text = (TextView)convertView.findViewById(R.id.order_option_text);
      // Type 1 fills the format with the product text and the price text, in that order.
      if(item.type == 1) {
         holder.text.setText(String.format(this.view.getResources().getString(R.string.order_option_product_price), new Object[]{item.product.text, item.price.text}));
      } else if(item.type == 3) {
         holder.text.setText(String.format(this.view.getResources().getString(R.string.order_option_price), new Object[]{item.price.text}));
      } else if(item.type == 0) {
         holder.text.setText(this.context.getResources().getString(R.string.order_option_none));
      }

      return convertView;
   }
}
