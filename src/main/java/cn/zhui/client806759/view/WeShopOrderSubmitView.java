/*
 * The order submit screen for a single item. setData fills in the item, its count, the receiver
 * (or the hint to add one) and the coupon tip, computes total = price × count − discount +
 * freight, wires the rows and buttons to listener classes and registers an AddressResultListener.
 * Views are looked up by id on each accessor call rather than kept in fields. The money state is
 * freight, discount, couponTotal and total: setCouponResult replaces it from a CouponResult and
 * restarts total from price × count + freight, leaving the deductions to callers through
 * subtractFromTotal. Amounts come from strings, and parse treats null or empty as 0.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.AddressClickListener;
import unnamed.AddressResultListener;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.CouponDialogClickListener;
import unnamed.OrderCouponItemClickListener;
import unnamed.CouponResult;
import unnamed.DialogDismissClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitResult;
import unnamed.ReceiverInfo;
import unnamed.SubmitDismissDialogListener;
import unnamed.SubmitOrderClickListener;

/**
 * The order submit screen for one item: the item and its count, the receiver (or the hint to add
 * one), the coupon, the total, a note to the seller and the submit button. Its helpers reach its
 * state through the static accessors.
 */
public class WeShopOrderSubmitView extends LinearLayout {
    private BaseActivity activity;
    private OrderSubmitResult.ItemInfo itemInfo;
    private OrderSubmitResult.OrderInfo orderInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private Dialog countDialog;
    private Dialog couponDialog;
    private long receiverId;
    private int areaId;
    private int newCount;
    private boolean countChanged;
    private double discount;
    private double freight;
    private double total;
    private double couponTotal;
    private double couponAmount;
    /**
     * -1 means no coupon is chosen.
     */
    private int couponId = -1;
    private Object couponParam = "";
    private String buyComment = "";
    private CouponResult priceResult;
    /** The tip shown under the coupon when none is chosen. */
    public String couponTipData;

    public WeShopOrderSubmitView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.orderpay_submit, this);
    }

    /** Shows the order that the server confirmed. */
    public void setData(BaseActivity activity, OrderSubmitResult result) {
        this.activity = activity;
        itemInfo = result.itemInfo;
        orderInfo = result.orderInfo;
        loadingDialog = LoadingDialog.create(activity);
        ((TextView) findViewById(R.id.submit_item_title)).setText(itemInfo.title);
        ((TextView) findViewById(R.id.submit_item_sku)).setText(itemInfo.skuText);
        ((TextView) findViewById(R.id.submit_item_price)).setText(itemInfo.price.text);
        // Concatenating with "" turns the int count into text.
        getCountView(this).setText("" + itemInfo.buyCount);
        // Without a receiver, receiverId and areaId keep their default 0, the receiver block is
        // hidden and the hint shows.
        if (orderInfo.receiver != null) {
            receiverId = orderInfo.receiver.id;
            areaId = orderInfo.receiver.areaId;
            getReceiverNameView(this).setText(orderInfo.receiver.name);
            getReceiverPhoneView(this).setText(orderInfo.receiver.phone);
            getReceiverAddressView(this).setText(orderInfo.receiver.address);
        } else {
            getReceiverLayout(this).setVisibility(GONE);
            getAddressHintView(this).setVisibility(VISIBLE);
        }
        couponTipData = orderInfo.couponTip;
        bindCouponTip(couponTipData, getCouponTipView(this));
        // For example, price "12.50" with count 2, discount "5" and freight "" gives 25 − 5 + 0 =
        // 20, shown as "20.00" after the label.
        freight = parse(orderInfo.freight.value);
        discount = parse(orderInfo.discount.value);
        total = parse(itemInfo.price.value) * itemInfo.buyCount - discount + freight;
        getTotalView(this).setText(getTotalLabel(this) + String.format("%.2f", total));
        // The link row appears only when the server sent an action.
        if (orderInfo.action != null) {
            TextView link = (TextView) findViewById(R.id.submit_link);
            link.setText(orderInfo.action.title);
            link.setVisibility(VISIBLE);
            link.setOnClickListener(new OrderSubmitClickListener(this));
        }
        findViewById(R.id.submit_receiver_row).setOnClickListener(new AddressClickListener(this));
        findViewById(R.id.submit_count_row).setOnClickListener(new CouponDialogClickListener(this));
        findViewById(R.id.submit_coupon_row).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.submit_button).setOnClickListener(new SubmitOrderClickListener(this));
        findViewById(R.id.submit_cancel).setOnClickListener(new CancelClickListener(this));
        activity.addActivityResultListener(new AddressResultListener(this));
    }

    private static double parse(String value) {
        // Null or "" give 0, "3.5" gives 3.5, and any other text that is not a number throws
        // NumberFormatException.
        return value == null || value.equals("") ? 0 : Double.parseDouble(value);
    }

    /** Shows the coupon tip of the server in view. */
    public void bindCouponTip(String data, TextView view) {
        view.setText(data);
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopOrderSubmitView view) {
        return view.handler;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView view) {
        return view.loadingDialog;
    }

    public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** The dialog that a failed repricing shows, its message still to be set. */
    public static AlertDialog.Builder createErrorDialog(WeShopOrderSubmitView view) {
        // Returned without a message, so the caller adds one and shows it through
        // showErrorMessage.
        return new AlertDialog.Builder(view.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt)
                .setPositiveButton(R.string.ok_really, new SubmitDismissDialogListener(view));
    }

    public static void showErrorMessage(WeShopOrderSubmitView view, AlertDialog.Builder dialog, String message) {
        // Each call shows a new dialog built from the given builder.
        dialog.setMessage(message).show();
    }

    public static OrderSubmitResult.OrderInfo getOrderInfo(WeShopOrderSubmitView view) {
        return view.orderInfo;
    }

    public static OrderSubmitResult.ItemInfo getItemInfo(WeShopOrderSubmitView view) {
        return view.itemInfo;
    }

    public static View getReceiverLayout(WeShopOrderSubmitView view) {
        return view.findViewById(R.id.submit_receiver_layout);
    }

    public static TextView getReceiverNameView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_receiver_name);
    }

    public static TextView getReceiverPhoneView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_receiver_phone);
    }

    public static TextView getReceiverAddressView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_receiver_address);
    }

    public static TextView getAddressHintView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_address_hint);
    }

    public static long getReceiverId(WeShopOrderSubmitView view) {
        return view.receiverId;
    }

    /** The order goes to the receiver with this id from now on (the user has an address now). */
    public static void setReceiverId(WeShopOrderSubmitView view, long id) {
        view.receiverId = id;
        // A fresh ReceiverInfo that carries only the id, narrowed to int; the name, phone and
        // address views are not changed here.
        view.orderInfo.receiver = new ReceiverInfo();
        view.orderInfo.receiver.id = (int) id;
        view.orderInfo.hasAddress = true;
    }

    public static int getAreaId(WeShopOrderSubmitView view) {
        return view.areaId;
    }

    public static void setAreaId(WeShopOrderSubmitView view, int areaId) {
        view.areaId = areaId;
    }

    public static Dialog getCountDialog(WeShopOrderSubmitView view) {
        return view.countDialog;
    }

    public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
        view.countDialog = dialog;
    }

    public static int getNewCount(WeShopOrderSubmitView view) {
        return view.newCount;
    }

    public static void setNewCount(WeShopOrderSubmitView view, int count) {
        view.newCount = count;
    }

    public static boolean isCountChanged(WeShopOrderSubmitView view) {
        return view.countChanged;
    }

    public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
        view.countChanged = changed;
    }

    /** The count that the order is priced for: the one bought. */
    public static int getPriceCount(WeShopOrderSubmitView view) {
        // This is buyCount, not newCount, so a count picked in the count dialog does not change
        // the price until buyCount itself changes.
        return view.itemInfo.buyCount;
    }

    public static TextView getCountView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_count);
    }

    public static void setPriceResult(WeShopOrderSubmitView view, CouponResult result) {
        view.priceResult = result;
    }

    /**
     * Takes the server's prices for a new receiver: its freight, the coupon's and the promotion's
     * amounts. The total starts again from price × count + freight, and the amounts are then
     * taken off it.
     */
    public static void setCouponResult(WeShopOrderSubmitView view, CouponResult result) {
        view.priceResult = result;
        // A missing freight block counts as 0; result.coupon is read next without a null check, so
        // it must be present.
        view.freight = result.freight == null ? 0 : parse(result.freight.amount.value);
        // The coupon amount counts only when the coupon type is above 0 and it has a title; the
        // amount is parsed from that title's text.
        view.couponTotal = result.coupon.type > 0 && result.coupon.title != null ? parse(result.coupon.title.title) : 0;
        view.discount = result.discount != null && result.discount.info != null ? parse(result.discount.info.title) : 0;
        // Discount and coupon are not taken off here: price 10 × 3 + freight 6 gives 36, and
        // callers then subtract through subtractFromTotal.
        view.total = parse(view.itemInfo.price.value) * view.itemInfo.buyCount + view.freight;
    }

    public static double getDiscount(WeShopOrderSubmitView view) {
        return view.discount;
    }

    public static void setDiscount(WeShopOrderSubmitView view, double discount) {
        view.discount = discount;
    }

    public static double getFreight(WeShopOrderSubmitView view) {
        return view.freight;
    }

    public static void setFreight(WeShopOrderSubmitView view, double freight) {
        view.freight = freight;
    }

    public static double getTotal(WeShopOrderSubmitView view) {
        return view.total;
    }

    public static void setTotal(WeShopOrderSubmitView view, double total) {
        view.total = total;
    }

    public static void subtractFromTotal(WeShopOrderSubmitView view, double amount) {
        // For example, 36 − 5 leaves 31.
        view.total -= amount;
    }

    public static double getCouponTotal(WeShopOrderSubmitView view) {
        return view.couponTotal;
    }

    public static void setCouponTotal(WeShopOrderSubmitView view, double amount) {
        view.couponTotal = amount;
    }

    public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
        view.couponAmount = amount;
    }

    public static TextView getTotalView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_total);
    }

    /** What stands before the total: its label and the currency. */
    public static String getTotalLabel(WeShopOrderSubmitView view) {
        return view.orderInfo.totalLabel;
    }

    public static TextView getCouponView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_coupon);
    }

    public static TextView getCouponTipView(WeShopOrderSubmitView view) {
        return (TextView) view.findViewById(R.id.submit_coupon_tip);
    }

    public static int getCouponId(WeShopOrderSubmitView view) {
        return view.couponId;
    }

    public static void setCouponId(WeShopOrderSubmitView view, int id) {
        view.couponId = id;
    }

    public static void setCouponParam(WeShopOrderSubmitView view, Object param) {
        view.couponParam = param;
    }

    public static Object getCouponParam(WeShopOrderSubmitView view) {
        return view.couponParam;
    }

    public static EditText getCommentEdit(WeShopOrderSubmitView view) {
        return (EditText) view.findViewById(R.id.submit_comment);
    }

    public static String getBuyComment(WeShopOrderSubmitView view) {
        return view.buyComment;
    }

    public static void setBuyComment(WeShopOrderSubmitView view, String comment) {
        view.buyComment = comment;
    }

    public static String getDeliver(WeShopOrderSubmitView view) {
        return view.orderInfo.deliver;
    }

    /** Cancel: the screen closes without an order. */
    public static void onCancelClick(WeShopOrderSubmitView view) {
        // Finishing the activity closes the screen; nothing is sent.
        view.activity.finish();
    }

    /** The coupon row: the coupons to choose from, in a dialog. */
    public static void onConfirmClick(WeShopOrderSubmitView view) {
        // Built once on first open and reused, so the adapter keeps the coupons list it was given
        // then, even if orderInfo.coupons is later replaced.
        if (view.couponDialog == null) {
            view.couponDialog = new Dialog(view.activity);
            view.couponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            view.couponDialog.setContentView(R.layout.orderpay_coupons);
            ListView list = (ListView) view.couponDialog.findViewById(R.id.coupon_list);
            list.setAdapter(new OrderSubmitAdapter(view, view.activity, view.orderInfo.coupons));
            list.setOnItemClickListener(new OrderCouponItemClickListener(view, view.couponDialog));
            view.couponDialog.findViewById(R.id.coupon_cancel).setOnClickListener(new DialogDismissClickListener(view, view.couponDialog));
        }
        view.couponDialog.show();
    }
}
