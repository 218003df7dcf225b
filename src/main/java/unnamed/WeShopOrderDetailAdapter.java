/*
 * Feeds a list view from one OrderDetail. getCount and getItem read orderDetail.rows, and getView
 * inflates or reuses a row view and fills it from the entry at that position. Item rows show an
 * image, title, amount, receiver, price, quantity and up to two action buttons. Their click
 * listeners are built from this adapter and the row's OrderItem. The summary row shows the payment
 * and the totals. The package-visible activity field supplies the inflater, strings, colours and
 * imageLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopOrderDetailPage;

/**
 * Adapter for the order detail list. Each entry of orderDetail.rows is one row: entries with a
 * non-null rowItemId draw as an item row, and entries with a null rowItemId draw as the order summary.
 */
public final class WeShopOrderDetailAdapter extends BaseAdapter {

    /**
     * The inflater.
     */
    private LayoutInflater inflater;

    /**
     * The order detail.
     */
    private OrderDetail orderDetail;

    /**
     * The activity.
     */
    BaseActivity activity;

    /**
     * 构造方法.
     * 
     * @param parent
     *            父容器
     * @param parentActy
     *            父activity
     * @param orderDetail
     *            订单详细信息
     */
    public WeShopOrderDetailAdapter(WeShopOrderDetailPage parent,
            BaseActivity parentActy, OrderDetail orderDetail) {
        // The parent page is not stored; only the activity and the order detail are kept.
        activity = parentActy;
        // The inflater comes from the activity's layout inflater service and is reused for every
        // row.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orderDetail = orderDetail;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Row count is the size of orderDetail.rows, so orderDetail and that list must be set before
        // the list asks for rows.
        return orderDetail.rows.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Returns the OrderItem at that position, which may be null.
        return orderDetail.rows.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an entry's id changes if the rows are reordered.
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OrderItem orderItem = orderDetail.rows.get(position);
        // For a null entry, all binding is skipped and convertView is returned as given, which may
        // itself be null.
        if (orderItem != null) {
            if (orderItem.rowItemId != null) {
                OrderItemViewHolder orderItemViewHolder = null;
                // A new holder and a new layout are made when there is no view to reuse or the
                // view carries no tag. Otherwise the tag is cast to the item holder.
                if (view == null || view.getTag() == null) {
                    orderItemViewHolder = new OrderItemViewHolder(this);
                    // With a null root, the inflated row gets no layout params from the list.
                    view = inflater.inflate(R.layout.weshop_order_detail_item,
                            null);
                    orderItemViewHolder.icon = (ImageView) view
                            .findViewById(R.id.icon);
                    orderItemViewHolder.name = (TextView) view
                            .findViewById(R.id.name);
                    orderItemViewHolder.amount = (TextView) view
                            .findViewById(R.id.amount);
                    orderItemViewHolder.receiver = (TextView) view
                            .findViewById(R.id.receiver);
                    orderItemViewHolder.price = (TextView) view
                            .findViewById(R.id.price);
                    orderItemViewHolder.quantity = (TextView) view
                            .findViewById(R.id.quantity);
                    orderItemViewHolder.first = (TextView) view
                            .findViewById(R.id.first);
                    orderItemViewHolder.second = (TextView) view
                            .findViewById(R.id.second);
                } else {
                    orderItemViewHolder = (OrderItemViewHolder) view.getTag();
                }

                // The icon URL is built from orderItem.image with 0 and 0 as the size arguments,
                // and it is loaded into the icon through the activity's imageLoader.
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, orderItem.image, 0, 0),
                        orderItemViewHolder.icon, null, 0, 0,
                        null, 0);
                // A null or empty title hides the name view. Any other title shows it again, which
                // matters for a reused row whose name was hidden before.
                if (orderItem.title == null || orderItem.title.equals("")) {
                    orderItemViewHolder.name.setVisibility(View.GONE);
                } else {
                    orderItemViewHolder.name.setVisibility(View.VISIBLE);
                    orderItemViewHolder.name.setText(orderItem.title);
                }

                // amount, receiver and price are set as given, with no formatting.
                orderItemViewHolder.amount.setText(orderItem.amount);
                orderItemViewHolder.receiver.setText(orderItem.receiver);
                orderItemViewHolder.price.setText(orderItem.price);
                // The quantity label is the resource text with count appended directly after it; no
                // format placeholder is filled.
                orderItemViewHolder.quantity
                        .setText(activity.getString(R.string.quantity_format)
                                + orderItem.count);

                // Only the first two entries of actions are shown, at index 0 and index 1. A null list,
                // a missing index or a null entry hides that button.
                if (orderItem.actions != null) {
                    if (orderItem.actions.size() > 0 && orderItem.actions.get(0) != null) {
                        orderItemViewHolder.first.setVisibility(View.VISIBLE);
                        orderItemViewHolder.first
                                .setText(orderItem.actions.get(0).title);

                        // Action types 244 and 245 get the button_blur background and text colour,
                        // and every other type gets color1 with white text. For example, type 244
                        // at index 0 draws the first button in the blurred style, while type 300
                        // draws it with color1.
                        if (orderItem.actions.get(0).actionType == 244
                                || orderItem.actions.get(0).actionType == 245) {
                            orderItemViewHolder.first
                                    .setBackgroundResource(R.drawable.button_blur);
                            orderItemViewHolder.first.setTextColor(activity
                                    .getResources().getColor(
                                            R.color.button_blur));
                        } else {
                            orderItemViewHolder.first
                                    .setBackgroundResource(R.drawable.color1);
                            orderItemViewHolder.first.setTextColor(Color.WHITE);
                        }
                        // 第一个Action的事件监听器
                        orderItemViewHolder.first
                                .setOnClickListener(new OrderActionClickListener(
                                        this, orderItem));
                    } else {
                        // Hiding on every miss matters for reused rows, which could otherwise keep
                        // a button visible from an earlier bind.
                        orderItemViewHolder.first.setVisibility(View.GONE);
                    }

                    // 第二个Action
                    if (orderItem.actions.size() > 1 && orderItem.actions.get(1) != null) {
                        orderItemViewHolder.second.setVisibility(View.VISIBLE);
                        orderItemViewHolder.second.setText(orderItem.actions
                                .get(1).title);
                        // The second button uses the same style rule as the first, based on the
                        // action at index 1.
                        if (orderItem.actions.get(1).actionType == 244
                                || orderItem.actions.get(1).actionType == 245) {
                            orderItemViewHolder.second
                                    .setBackgroundResource(R.drawable.button_blur);
                            orderItemViewHolder.second.setTextColor(activity
                                    .getResources().getColor(
                                            R.color.button_blur));
                        } else {
                            orderItemViewHolder.second
                                    .setBackgroundResource(R.drawable.color1);
                            orderItemViewHolder.second
                                    .setTextColor(Color.WHITE);
                        }

                        // The second listener gets the whole OrderItem, not just the action at
                        // index 1.
                        orderItemViewHolder.second
                                .setOnClickListener(new OrderActionSecondClickListener(
                                        this, orderItem));
                    } else {
                        orderItemViewHolder.second.setVisibility(View.GONE);
                    }
                } else {
                    // A null action list hides both buttons.
                    orderItemViewHolder.first.setVisibility(View.GONE);
                    orderItemViewHolder.second.setVisibility(View.GONE);
                }

                // A click anywhere on the row opens the order through OrderOpenClickListener. Each
                // bind sets a new listener that replaces the old one.
                view.setOnClickListener(new OrderOpenClickListener(this,
                        orderItem));
            } else {
                // The summary row reads only from orderDetail.payment and orderDetail.totals, not from the
                // entry at this position.
                OrderSummaryViewHolder orderSummaryViewHolder = null;
                // The summary row follows the same reuse rule: a new holder and layout when there
                // is no tagged view, otherwise the tag is cast to the summary holder.
                if (view == null || view.getTag() == null) {
                    orderSummaryViewHolder = new OrderSummaryViewHolder(this);

                    view = inflater.inflate(
                            R.layout.weshop_order_detail_summary, null);
                    orderSummaryViewHolder.paymentTitle = (TextView) view
                            .findViewById(R.id.paymentTitle);
                    orderSummaryViewHolder.paymentValue = (TextView) view
                            .findViewById(R.id.paymentValue);
                    orderSummaryViewHolder.priceTitle = (TextView) view
                            .findViewById(R.id.priceTitle);
                    orderSummaryViewHolder.priceValue = (TextView) view
                            .findViewById(R.id.priceValue);

                    orderSummaryViewHolder.actual = (TextView) view
                            .findViewById(R.id.actual);
                } else {
                    orderSummaryViewHolder = (OrderSummaryViewHolder) view
                            .getTag();
                }

                // payment.title labels the payment line and payment.method is its value.
                // payment.priceTitle labels the price line, whose value comes from totals.price.
                // Both payment and totals must be non-null whenever a summary row exists.
                orderSummaryViewHolder.paymentTitle
                        .setText(orderDetail.payment.title);
                orderSummaryViewHolder.paymentValue
                        .setText(orderDetail.payment.method);

                orderSummaryViewHolder.priceTitle
                        .setText(orderDetail.payment.priceTitle);

                orderSummaryViewHolder.priceValue
                        .setText(orderDetail.totals.price);
                // actual shows totals.paid and is given no label here.
                orderSummaryViewHolder.actual
                        .setText(orderDetail.totals.paid);
            }
        }
        // The returned view is either the reused convertView or the one inflated above.
        return view;
    }
}
