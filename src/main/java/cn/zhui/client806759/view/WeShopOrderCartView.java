/*
 * Builds the order cart screen from an OrderCartInfo. setData sorts info.rows into shop-group rows
 * (name null) and goods rows. For each group row it seeds infoMap with one CartItemInfo made from
 * the row's freight fields, puts the row's options in itemMap and adds a CartSelection to coupons;
 * each goods row gets a ResultInfo for its note, keyed by lineId and kept in sellerComments. It
 * then sets the adapter, the receiver header and the first total. After that, helpers change the
 * money state through static accessors: setFreightReceiverId zeroes freight and updateFreight adds
 * to it, addFee and subtractFee move optionFee, and getExtraFee gives their sum; the submit
 * parameters build up in two StringBuilders.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.CartDismissDialogListener;
import unnamed.CartItemClickListener;
import unnamed.CartItemInfo;
import unnamed.CartSelection;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartClickListener;
import unnamed.OrderCartGoodsAdapter;
import unnamed.OrderCartGroup;
import unnamed.OrderCartInfo;
import unnamed.OrderCartSubmitListener;
import unnamed.ReceiverAddressClickListener;
import unnamed.ReceiverInfo;
import unnamed.ReceiverResultListener;
import unnamed.ResultInfo;

/**
 * The order cart: the receiver (a tap picks or adds one, and the server then computes each shop
 * group's freight), the shop groups with their goods rows (a note to the seller each) and
 * promotions, and the total: goods - discount + promotions' fees + freight.
 */
public class WeShopOrderCartView extends LinearLayout {
    /** Each shop group's freight entries (CartItemInfo), by group index. */
    public Map<Integer, ArrayList> infoMap = new HashMap<Integer, ArrayList>();
    /** Each shop group's promotions (CartItem), by group index. */
    public Map<Integer, ArrayList> itemMap = new HashMap<Integer, ArrayList>();
    /** The promotion picked in each shop group (CartSelection), by group index. */
    public ArrayList coupons = new ArrayList();
    /** The note to the seller of each goods row (ResultInfo: cart line, text). */
    public ArrayList sellerComments = new ArrayList();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final TextView receiverNameView;
    private final TextView receiverAddressView;
    private final View addReceiverView;
    private final TextView totalView;
    /**
     * Appended to and read here, never cleared, so every append adds to whatever earlier calls
     * left.
     */
    private final StringBuilder commentParams = new StringBuilder();
    private final StringBuilder couponParams = new StringBuilder();
    private BaseActivity activity;
    private OrderCartInfo cartInfo;
    private OrderCartAdapter cartAdapter;
    private LoadingDialog loadingDialog;
    private long receiverId;
    /**
     * -1 when the cart came without a receiver; otherwise it holds the id of the receiver whose
     * freight is in freight.
     */
    private int freightReceiverId = -1;
    /**
     * Starts at 0 and moves only through addFee and subtractFee.
     */
    private double optionFee;
    private double freight;
    /**
     * -1 means no position is selected.
     */
    private int selectedPosition = -1;

    public WeShopOrderCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.order_cart_content, this);
        listView = (ListView) findViewById(R.id.order_cart_list);
        receiverNameView = (TextView) findViewById(R.id.order_cart_receiver_name);
        receiverAddressView = (TextView) findViewById(R.id.order_cart_receiver_address);
        addReceiverView = findViewById(R.id.order_cart_add_receiver);
        totalView = (TextView) findViewById(R.id.order_cart_total);
        findViewById(R.id.order_cart_receiver_row).setOnClickListener(new ReceiverAddressClickListener(this));
        findViewById(R.id.order_cart_info).setOnClickListener(new OrderCartClickListener(this));
        findViewById(R.id.order_cart_submit).setOnClickListener(new OrderCartSubmitListener(this));
    }

    public void setData(BaseActivity activity, OrderCartInfo info) {
        this.activity = activity;
        cartInfo = info;
        // A fresh loading dialog is made for this activity on each setData.
        loadingDialog = LoadingDialog.create(activity);
        activity.addActivityResultListener(new ReceiverResultListener(this));
        for (OrderCartGroup row : info.rows) {
            // A row without a name is a shop-group row that carries the group's freight and
            // options; a named row is a goods row.
            if (row.name == null) {
                CartItemInfo freightInfo = new CartItemInfo(this);
                freightInfo.id = row.freightId;
                freightInfo.code = row.freightCode;
                freightInfo.name = row.freightName;
                ArrayList infos = new ArrayList();
                infos.add(freightInfo);
                // Keyed by groupIndex, so a repeated index replaces the earlier map entries but
                // still adds a second CartSelection to coupons.
                infoMap.put(row.groupIndex, infos);
                itemMap.put(row.groupIndex, row.options);
                CartSelection selection = new CartSelection(this);
                selection.index = row.groupIndex;
                coupons.add(selection);
            } else {
                // The same ResultInfo object is stored on the row and in sellerComments, so text
                // entered through the row is what the submit later gathers.
                row.comment = new ResultInfo(this);
                row.comment.code = row.lineId;
                sellerComments.add(row.comment);
            }
        }
        cartAdapter = new OrderCartAdapter(this, info.rows, activity);
        listView.setAdapter(cartAdapter);
        ReceiverInfo receiver = info.receiver;
        if (receiver != null) {
            // The mobile number is shown, or the phone number when mobile is empty; for example
            // mobile "" and phone "555" give the label, the name, then "555".
            receiverNameView.setText(activity.getString(R.string.order_cart_receiver) + " " + receiver.name + "  " + (receiver.mobile.equals("") ? receiver.phone : receiver.mobile));
            receiverAddressView.setText(receiver.address);
            addReceiverView.setVisibility(GONE);
            receiverId = receiver.id;
            // Both ids start as the cart's receiver, so the freight in info already belongs to the
            // receiver shown.
            freightReceiverId = receiver.id;
        } else {
            receiverNameView.setVisibility(GONE);
            receiverAddressView.setVisibility(GONE);
        }
        freight = info.freight;
        // Option fees are still 0 here, so the total is goods − discount + freight, floored at 0:
        // goods 100, discount 120 and freight 10 give −10, shown as the symbol and "0.00".
        // String.format uses the default locale, so the decimal separator may be a comma.
        totalView.setText(info.currencySymbol + String.format("%.2f", Math.max(0, info.goodsTotal - info.discount + freight)));
    }

    /** Shows the freight entries of a group, one line each: label and fee. */
    public void renderActions(List infos, LinearLayout layout) {
        // Cleared first, so a repeated call replaces the lines instead of stacking a second set.
        layout.removeAllViews();
        for (Object entry : infos) {
            TextView text = new TextView(getContext());
            // Each entry must be a CartItemInfo; code and name are joined by two spaces.
            text.setText(((CartItemInfo) entry).code + "  " + ((CartItemInfo) entry).name);
            layout.addView(text);
        }
    }

    /** Offers the promotions of group groupIndex in a dialog; the pick is applied to the totals. */
    public static void showGroupActions(WeShopOrderCartView view, int groupIndex, List infos, ArrayList items) {
        // A new dialog is built on each call; the click listener gets the group index and this
        // dialog.
        Dialog dialog = new Dialog(view.activity);
        ListView list = new ListView(view.activity);
        list.setAdapter(new OrderCartGoodsAdapter(view, view.activity, items));
        list.setOnItemClickListener(new CartItemClickListener(view, groupIndex, dialog));
        dialog.setContentView(list);
        dialog.show();
    }

    public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
        // The close button dismisses through a listener that holds this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.close, new CartDismissDialogListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopOrderCartView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopOrderCartView view) {
        return view.uiHandler;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderCartView view) {
        return view.loadingDialog;
    }

    public static OrderCartInfo getCartInfo(WeShopOrderCartView view) {
        return view.cartInfo;
    }

    public static String getCartId(WeShopOrderCartView view) {
        return view.cartInfo.cartId;
    }

    public static long getReceiverId(WeShopOrderCartView view) {
        return view.receiverId;
    }

    /**
     * A receiver is now set, so a next tap on the receiver offers the address list, and the submit
     * (which asks cartInfo.receiver) goes ahead.
     */
    public static void setReceiverId(WeShopOrderCartView view, long id) {
        view.receiverId = id;
        // The receiver is replaced by a fresh ReceiverInfo holding only the id, narrowed to int,
        // so a value beyond the int range wraps around.
        view.cartInfo.hasReceiver = true;
        view.cartInfo.receiver = new ReceiverInfo();
        view.cartInfo.receiver.id = (int) id;
    }

    public static int getFreightReceiverId(WeShopOrderCartView view) {
        return view.freightReceiverId;
    }

    /** The freight is computed anew for this receiver: the former receiver's freight is dropped. */
    public static void setFreightReceiverId(WeShopOrderCartView view, int id) {
        view.freightReceiverId = id;
        view.freight = 0;
    }

    public static void updateFreight(WeShopOrderCartView view, double fee) {
        // Adds rather than sets, so after setFreightReceiverId the groups' fees add up: 5 and 8
        // give 13.
        view.freight += fee;
    }

    public static TextView getReceiverNameView(WeShopOrderCartView view) {
        return view.receiverNameView;
    }

    public static TextView getReceiverAddressView(WeShopOrderCartView view) {
        return view.receiverAddressView;
    }

    public static View getAddReceiverView(WeShopOrderCartView view) {
        return view.addReceiverView;
    }

    public static OrderCartAdapter getCartAdapter(WeShopOrderCartView view) {
        return view.cartAdapter;
    }

    public static TextView getTotalView(WeShopOrderCartView view) {
        return view.totalView;
    }

    public static String getCurrencySymbol(WeShopOrderCartView view) {
        return view.cartInfo.currencySymbol;
    }

    public static double getGoodsTotal(WeShopOrderCartView view) {
        return view.cartInfo.goodsTotal;
    }

    public static double getDiscount(WeShopOrderCartView view) {
        return view.cartInfo.discount;
    }

    /** What the picked promotions and the freight add to goods less discount. */
    public static double getExtraFee(WeShopOrderCartView view) {
        // For example, option fees of 3 and freight of 13 give 16, which callers add to goods −
        // discount.
        return view.optionFee + view.freight;
    }

    public static void addFee(WeShopOrderCartView view, double fee) {
        view.optionFee += fee;
    }

    public static void subtractFee(WeShopOrderCartView view, double fee) {
        // Switching a group's promotion takes the old fee off here before the new one is added
        // with addFee.
        view.optionFee -= fee;
    }

    public static void setSelectedPosition(WeShopOrderCartView view, int position) {
        view.selectedPosition = position;
    }

    /** The submit's parameters, gathered from the notes and the picked promotions. */
    public static void appendSellerComment(WeShopOrderCartView view, String param) {
        view.commentParams.append(param);
    }

    public static void appendCoupon(WeShopOrderCartView view, String param) {
        view.couponParams.append(param);
    }

    public static String getCommentParams(WeShopOrderCartView view) {
        return view.commentParams.toString();
    }

    public static String getCouponParams(WeShopOrderCartView view) {
        return view.couponParams.toString();
    }
}
