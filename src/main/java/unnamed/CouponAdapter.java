/*
 * Turns a list of CartItem entries into rows for MyCouponActivity, picking one of three row
 * layouts per entry. Types 1 and 3 with orderId 0 use the coupon layout. Type 2 with orderId 0
 * uses the gift layout. Any type 1, 2 or 3 entry with a non-zero orderId uses the offer layout,
 * which has two buttons. Each layout has its own holder class stored as the row's tag, and a
 * recycled view is reused only when its tag is that same class. The offer buttons get listeners
 * that pass the entry's orderId back to MyCouponActivity's static handlers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.MyCouponActivity;
import cn.zhui.client806759.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;

  /**
   * Raw list whose elements getView casts to CartItem; its size and order set the row count and
   * positions.
   */
  private ArrayList coupons;

  /**
   * Read by the four button listener classes to reach MyCouponActivity's static handlers.
   */
  final MyCouponActivity activity;

  public CouponAdapter(MyCouponActivity paramMyCouponActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramMyCouponActivity;

    this.coupons = paramArrayList;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
  }

  public final int getCount()
  {
    return this.coupons.size();
  }

  public final Object getItem(int position)
  {
    return this.coupons.get(position);
  }

  public final long getItemId(int position)
  {
    // Ids are just positions: position 3 has id 3 whatever entry sits there.
    return position;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
    View localView;
    CouponViewHolder ch;
    OrderViewHolder oh;
    SimpleOrderViewHolder sh;
    // Every element must be a CartItem, or this cast throws ClassCastException.
    CartItem ci = (CartItem)this.coupons.get(position);

    // Type picks the icon and layout family: 1 and 3 share the coupon branch, 2 takes the gift
    // branch, any other value falls to default.
    switch (ci.type) {
    case 1:
    case 3:
      // orderId 0 means a plain coupon row; any other orderId switches to the offer row with two
      // buttons.
      if (ci.orderId == 0)
      {
        // A recycled view is reused only if it already carries a CouponViewHolder; a view tagged
        // with another holder came from a different layout, so a fresh row is inflated.
        if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof CouponViewHolder)))
        {
          ch = new CouponViewHolder(this.activity);
          localView = this.inflater.inflate(R.layout.coupons_item, null);
          ch.icon = ((ImageView)localView.findViewById(R.id.coupons_icon));
          ch.title = ((TextView)localView.findViewById(R.id.title));
          ch.value = ((TextView)localView.findViewById(R.id.value));
          ch.amount = ((TextView)localView.findViewById(R.id.order_option_text));
          ch.date = ((TextView)localView.findViewById(R.id.coupons_date));
          localView.setTag(ch);
        }
        else
        {
          localView = view;
          ch = (CouponViewHolder)view.getTag();
        }
        ch.title.setText(ci.title);
        // A null faceValue leaves whatever value text the recycled row showed before.
        if (ci.faceValue != null) {
          ch.value.setText(ci.faceValue.getText());
        }
        if (ci.limit != null)
        {
          // 0 is View.VISIBLE and 8 is View.GONE, so the limit line only takes up space when a
          // limit exists.
          ch.amount.setVisibility(0);
          ch.amount.setText(String.format(this.activity.getResources().getString(R.string.coupons_limit), ci.limit.amount));
        }
        else
        {
          ch.amount.setVisibility(8);
        }
        // Each date has every '-' replaced by '.', and the two dates are joined by '-' after the
        // coupons_valid prefix.
        if (ci.hasPeriod)
          ch.date.setText(this.context.getResources().getString(R.string.coupons_valid) + ci.startDate.replace("-", ".") + "-" + ci.endDate.replace("-", "."));
        else {
          // Without a period the prefix is followed by the no-expiry text instead of dates.
          ch.date.setText(this.context.getResources().getString(R.string.coupons_valid) + this.context.getResources().getString(R.string.coupons_no_expiry));
        }

        // Only types 1 and 3 reach this branch, and each sets its own icon, so a recycled row
        // never keeps the other type's icon.
        if (ci.type == 1)
          ch.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupons_cash));
        else if (ci.type == 3) {
          ch.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupons_discount));
        }

      }
      else
      {
        // Same reuse rule as above, but keyed on OrderViewHolder, which the type 2 offer branch
        // also uses.
        if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof OrderViewHolder)))
        {
          oh = new OrderViewHolder(this.activity);
          localView = this.inflater.inflate(R.layout.coupons_offer_item, null);
          oh.icon = ((ImageView)localView.findViewById(R.id.coupons_icon));
          oh.title = ((TextView)localView.findViewById(R.id.title));
          oh.value = ((TextView)localView.findViewById(R.id.value));
          oh.amount = ((TextView)localView.findViewById(R.id.order_option_text));
          oh.date = ((TextView)localView.findViewById(R.id.coupons_remark));
          oh.primaryButton = ((TextView)localView.findViewById(R.id.coupons_accept));
          oh.secondaryButton = ((TextView)localView.findViewById(R.id.coupons_reject));
          oh.note = ((TextView)localView.findViewById(R.id.order_cart_action));
          localView.setTag(oh);
        }
        else
        {
          localView = view;
          oh = (OrderViewHolder)view.getTag();
        }
        oh.title.setText(ci.title);

        if (ci.type == 1)
          oh.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupons_cash));
        else if (ci.type == 3) {
          oh.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupons_discount));
        }

        // A recycled type 2 order row has the value hidden.
        oh.value.setVisibility(0);
        if (ci.faceValue != null) {
          oh.value.setText(ci.faceValue.getText());
        }
        // coupons_left is filled with count first and total second.
        oh.amount.setText(String.format(this.activity.getResources().getString(R.string.coupons_left), new Object[] { ci.count, ci.total }));
        // The date field shows the remark, or nothing when it is empty.
        if ((ci.remark != null) && (!ci.remark.equals("")))
          oh.date.setText(ci.remark);
        else
          oh.date.setText("");
        // Here the limit goes in the note view, whereas the coupon row shows it in amount.
        if (ci.limit != null)
        {
          oh.note.setVisibility(0);
          oh.note.setText(String.format(this.activity.getResources().getString(R.string.coupons_limit), ci.limit.amount));
        }
        else {
          oh.note.setVisibility(8);
        }
        // Listeners are created again on every bind, so a recycled row always acts on this
        // position's CartItem.
        oh.primaryButton.setOnClickListener(new CouponPrimaryAction(this, ci));
        oh.secondaryButton.setOnClickListener(new CouponSecondaryAction(this, ci));
      }
      break;
    case 2:
      // Type 2 with orderId 0 is a gift row showing only icon, title and validity.
      if (ci.orderId == 0)
      {
        if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof SimpleOrderViewHolder)))
        {
          sh = new SimpleOrderViewHolder(this.activity);
          localView = this.inflater.inflate(R.layout.coupons_gift_item, null);
          sh.icon = ((ImageView)localView.findViewById(R.id.coupons_icon));
          sh.title = ((TextView)localView.findViewById(R.id.title));
          // The gift layout's date view is held in the status field.
          sh.status = ((TextView)localView.findViewById(R.id.coupons_date));
          localView.setTag(sh);
        }
        else
        {
          localView = view;
          sh = (SimpleOrderViewHolder)view.getTag();
        }
        sh.title.setText(ci.title);
        sh.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupons_gift));
        if (ci.hasPeriod)
          sh.status.setText(this.context.getResources().getString(R.string.coupons_valid) + ci.startDate.replace("-", ".") + "-" + ci.endDate.replace("-", "."));
        else {
          sh.status.setText(this.context.getResources().getString(R.string.coupons_valid) + this.context.getResources().getString(R.string.coupons_no_expiry));
        }

      }
      else
      {
        // Type 2 with an orderId reuses the offer layout and holder of types 1 and 3.
        if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof OrderViewHolder)))
        {
          oh = new OrderViewHolder(this.activity);
          localView = this.inflater.inflate(R.layout.coupons_offer_item, null);
          oh.icon = ((ImageView)localView.findViewById(R.id.coupons_icon));
          oh.title = ((TextView)localView.findViewById(R.id.title));
          oh.value = ((TextView)localView.findViewById(R.id.value));
          oh.amount = ((TextView)localView.findViewById(R.id.order_option_text));
          oh.date = ((TextView)localView.findViewById(R.id.coupons_remark));
          oh.primaryButton = ((TextView)localView.findViewById(R.id.coupons_accept));
          oh.secondaryButton = ((TextView)localView.findViewById(R.id.coupons_reject));
          oh.note = ((TextView)localView.findViewById(R.id.order_cart_action));
          localView.setTag(oh);
        }
        else
        {
          localView = view;
          oh = (OrderViewHolder)view.getTag();
        }
        // Note and value are both hidden for gift offers; the value text set below stays hidden.
        oh.note.setVisibility(8);
        oh.value.setVisibility(8);
        oh.title.setText(ci.title);
        // The gift icon is always used here, whatever icon the recycled row had.
        oh.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupons_gift));
        if (ci.faceValue != null) {
          oh.value.setText(ci.faceValue.getText());
        }
        oh.amount.setText(String.format(this.activity.getResources().getString(R.string.coupons_left), new Object[] { ci.count, ci.total }));
        if ((ci.remark != null) && (!ci.remark.equals("")))
          oh.date.setText(ci.remark);
        else
          oh.date.setText("");
        // Gift offers use OrderPrimaryAction and OrderSecondaryAction, which pass orderId to the
        // same handlers as the coupon actions.
        oh.primaryButton.setOnClickListener(new OrderPrimaryAction(this, ci));
        oh.secondaryButton.setOnClickListener(new OrderSecondaryAction(this, ci));
      }
      break;
    default:
      // Any other type returns the given convertView as it is, without binding.
      localView = view;
    }

    return localView;
  }
}
