/*
 * Turns a list of OrderCartGroup entries into two kinds of cart row. An entry whose name is null
 * becomes a group header row (order_cart_group), and an entry with a name becomes a goods row
 * (order_cart_goods) with an editable note. Each row's views are cached in an OrderCartViewHolder
 * stored as the view tag. A recycled row is reused only when its holder matches the entry's kind;
 * otherwise a new row is inflated. Header rows read the group's info list and option list from the
 * owning view's infoMap and itemMap by groupIndex, while goods rows attach QuantityTouchListener
 * and QuantityTextWatcher.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private BaseActivity activity;
    /**
     * Holds the position of the goods row whose note field should take focus on the next bind; -1
     * means no row. It is package-private, so other classes in the package can set it.
     */
    int selectedPosition = -1;
    /**
     * The empty list is replaced by the caller's list in the constructor, so the adapter reads
     * that list itself and shows changes to it after a data-set-changed notice.
     */
    private ArrayList items = new ArrayList();
    /**
     * This is package-private so CartGroupClickListener can reach the view's infoMap and itemMap.
     */
    final WeShopOrderCartView view;

    public OrderCartAdapter(final WeShopOrderCartView view, final ArrayList items, final BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = items;
        // The inflater is built from the activity, so rows are inflated with the activity's theme.
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are plain positions, so an id is not stable when entries are inserted or removed.
        return (long)position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        OrderCartViewHolder holder;
        // A row is built from scratch only when there is nothing to recycle, and the layout is
        // chosen by the entry's kind.
        if(convertView == null) {
            View itemView;
            if(((OrderCartGroup)this.items.get(position)).name == null || this.equals(((OrderCartGroup)this.items.get(position)).name)) {
                holder = new OrderCartViewHolder(this.view);
                // Inflating with a null parent means the layout params of the XML root are not
                // applied.
                itemView = this.inflater.inflate(R.layout.order_cart_group, null);
                holder.titleText = (TextView)itemView.findViewById(R.id.order_cart_title);
                holder.tipText = (TextView)itemView.findViewById(R.id.order_cart_tip);
                holder.subtotalText = (TextView)itemView.findViewById(R.id.order_cart_subtotal);
                holder.specText = (TextView)itemView.findViewById(R.id.order_cart_spec);
                itemView.findViewById(R.id.order_cart_unused1);
                itemView.findViewById(R.id.order_cart_unused2);
                holder.discountText = (TextView)itemView.findViewById(R.id.order_cart_discount);
                holder.remarkText = (TextView)itemView.findViewById(R.id.order_cart_remark);
                holder.expandLayout = (LinearLayout)itemView.findViewById(R.id.order_cart_expand);
                holder.promoLayout = (RelativeLayout)itemView.findViewById(R.id.order_cart_promo);
                holder.extraLayout = (RelativeLayout)itemView.findViewById(R.id.order_cart_extra);
                holder.actionText = (TextView)itemView.findViewById(R.id.order_cart_action);
                holder.groupNameText = (TextView)itemView.findViewById(R.id.order_cart_freight_text);
            } else {
                holder = new OrderCartViewHolder(this.view);
                itemView = this.inflater.inflate(R.layout.order_cart_goods, null);
                holder.nameText = (TextView)itemView.findViewById(R.id.order_goods_name);
                holder.priceText = (TextView)itemView.findViewById(R.id.order_goods_price);
                holder.quantityEdit = (EditText)itemView.findViewById(R.id.order_goods_note);
            }

            // Storing the holder as the tag lets a later call with this recycled view get its
            // cached views back without further lookups.
            itemView.setTag(holder);
            convertView = itemView;
        } else {
            holder = (OrderCartViewHolder)convertView.getTag();
            // a recycled row built for the other layout is inflated again
            if(((OrderCartGroup)this.items.get(position)).name != null && holder.nameText == null) {
                // A new holder is made because the old holder's fields point into the other
                // layout. Its noteWatcher starts null.
                holder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.order_cart_goods, null);
                holder.nameText = (TextView)convertView.findViewById(R.id.order_goods_name);
                holder.priceText = (TextView)convertView.findViewById(R.id.order_goods_price);
                holder.quantityEdit = (EditText)convertView.findViewById(R.id.order_goods_note);
                convertView.setTag(holder);
            } else if(((OrderCartGroup)this.items.get(position)).name == null && holder.titleText == null) {
                holder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.order_cart_group, null);
                holder.titleText = (TextView)convertView.findViewById(R.id.order_cart_title);
                holder.tipText = (TextView)convertView.findViewById(R.id.order_cart_tip);
                holder.subtotalText = (TextView)convertView.findViewById(R.id.order_cart_subtotal);
                holder.specText = (TextView)convertView.findViewById(R.id.order_cart_spec);
                convertView.findViewById(R.id.order_cart_unused1);
                convertView.findViewById(R.id.order_cart_unused2);
                holder.discountText = (TextView)convertView.findViewById(R.id.order_cart_discount);
                holder.remarkText = (TextView)convertView.findViewById(R.id.order_cart_remark);
                holder.expandLayout = (LinearLayout)convertView.findViewById(R.id.order_cart_expand);
                holder.promoLayout = (RelativeLayout)convertView.findViewById(R.id.order_cart_promo);
                holder.extraLayout = (RelativeLayout)convertView.findViewById(R.id.order_cart_extra);
                holder.actionText = (TextView)convertView.findViewById(R.id.order_cart_action);
                holder.groupNameText = (TextView)convertView.findViewById(R.id.order_cart_freight_text);
                convertView.setTag(holder);
            }
        }

        // From here, holder matches the entry's kind, whether it was newly built or recycled.
        OrderCartGroup group = (OrderCartGroup)this.items.get(position);
        if(((OrderCartGroup)this.items.get(position)).name != null && !this.equals(((OrderCartGroup)this.items.get(position)).name)) {
            holder.nameText.setText(group.name);
            // The price is the view's currency symbol followed by the total with two decimals; for
            // example, a total of 8.5 becomes the symbol then "8.50".
            holder.priceText.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", new Object[]{Double.valueOf(group.total)}));
            // A new touch listener is attached on each bind, so it carries this row's current
            // position and not the position of a recycled one.
            holder.quantityEdit.setOnTouchListener(new QuantityTouchListener(this, position));
            // The watcher of the goods this row showed before goes, so the note typed here is
            // kept for these goods alone.
            holder.quantityEdit.removeTextChangedListener(holder.noteWatcher);
            // Setting the text while no watcher is attached keeps the stored note from firing any
            // watcher.
            holder.quantityEdit.setText(group.comment.message);
            // The watcher is kept in the holder so the next bind of this row can detach it.
            holder.noteWatcher = new QuantityTextWatcher(this, group);
            holder.quantityEdit.addTextChangedListener(holder.noteWatcher);
            // Focus is cleared first so a recycled field does not keep focus from another row;
            // only the row at selectedPosition asks for it back.
            holder.quantityEdit.clearFocus();
            if(this.selectedPosition != -1 && this.selectedPosition == position) {
                holder.quantityEdit.requestFocus();
            }
        } else {
            holder.titleText.setText(group.title);
            // The tip is the quantity, then the pieces string, then two spaces; for example,
            // quantity 3 gives "3", the pieces string and "  ".
            holder.tipText.setText(group.quantity + activity.getResources().getString(R.string.order_cart_pieces) + "  ");
            holder.subtotalText.setText(group.subtotal);
            holder.specText.setText(group.spec.text);
            // Only expanded groups show the extra and expand areas and work out the option text.
            if(group.expanded) {
                holder.extraLayout.setVisibility(View.VISIBLE);
                // The first entry of the group's info list is shown. The list must exist and hold
                // at least one entry, or this line throws.
                holder.groupNameText.setText(((CartItemInfo)((ArrayList)this.view.infoMap.get(Integer.valueOf(group.groupIndex))).get(0)).code);
                holder.expandLayout.setVisibility(View.VISIBLE);
                // This records whether any option of the group is selected, which decides whether
                // the fallback texts below are used.
                boolean hasSelection = false;
                // The int groupIndex is autoboxed to an Integer equal to Integer.valueOf, so this
                // reads the same map entry as the lookups above.
                if(((ArrayList)this.view.itemMap.get(group.groupIndex)).size() > 0) {
                    holder.promoLayout.setVisibility(View.VISIBLE);
                    // Every option is checked, so when several are selected each one overwrites
                    // actionText and the last selected one wins.
                    for(int index = 0; index < ((ArrayList)this.view.itemMap.get(group.groupIndex)).size(); ++index) {
                        CartItem item = (CartItem)((ArrayList)this.view.itemMap.get(group.groupIndex)).get(index);
                        if(item.selected) {
                            hasSelection = true;
                            switch(item.type) {
                                // Type 0 shows the choose text, renders the group's info list into
                                // the expand area and sets the view's selected position to -1.
                                case 0:
                                    holder.actionText.setText(activity.getResources().getString(R.string.order_cart_choose));
                                    holder.expandLayout.setVisibility(View.VISIBLE);
                                    this.view.renderActions((List)this.view.infoMap.get(Integer.valueOf(group.groupIndex)), holder.expandLayout);
                                    WeShopOrderCartView.setSelectedPosition(this.view, -1);
                                    break;
                                // Type 1 hides the expand area, shows the price text followed by
                                // the promotion string, and records the option's id as the
                                // selected position.
                                case 1:
                                    holder.expandLayout.setVisibility(View.GONE);
                                    holder.actionText.setText(item.price.text + activity.getResources().getString(R.string.order_option_promotion));
                                    WeShopOrderCartView.setSelectedPosition(this.view, item.id);
                                    break;
                                // Type 3 works like type 1 but adds the coupon string.
                                case 3:
                                    holder.expandLayout.setVisibility(View.GONE);
                                    holder.actionText.setText(item.price.text + activity.getResources().getString(R.string.order_option_coupon));
                                    WeShopOrderCartView.setSelectedPosition(this.view, item.id);
                                    break;
                                // A selected option of any other type still sets hasSelection, so
                                // the fallback texts below are skipped.
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    holder.promoLayout.setVisibility(View.GONE);
                }

                // With nothing selected, more than one info entry gives the choose text and the
                // rendered list. A single entry gives the promotions text.
                if(!hasSelection) {
                    if(((ArrayList)this.view.infoMap.get(group.groupIndex)).size() > 1) {
                        holder.actionText.setText(activity.getResources().getString(R.string.order_cart_choose));
                        this.view.renderActions((List)this.view.infoMap.get(Integer.valueOf(group.groupIndex)), holder.expandLayout);
                    } else {
                        holder.actionText.setText(activity.getResources().getString(R.string.order_cart_promotions));
                    }
                }
            } else {
                // Collapsed groups hide all three option areas, which also clears any visibility
                // left over from a recycled row.
                holder.expandLayout.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.GONE);
                holder.promoLayout.setVisibility(View.GONE);
            }

            // The click listener is set on every bind, so it always refers to the group shown now.
            holder.promoLayout.setOnClickListener(new CartGroupClickListener(this, group));
            // A remarkFlag of 0 hides the remark, and any other value shows it. discountFlag below
            // follows the same rule.
            if(group.remarkFlag == 0) {
                holder.remarkText.setVisibility(View.GONE);
            } else {
                holder.remarkText.setVisibility(View.VISIBLE);
                holder.remarkText.setText(group.remark);
            }

            if(group.discountFlag == 0) {
                holder.discountText.setVisibility(View.GONE);
            } else {
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountText.setText(group.discount);
            }
        }

        // This may be a newly inflated view rather than the convertView that was passed in.
        return convertView;
    }
}
