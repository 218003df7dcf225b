package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The order confirm page (the item, its count and the order's receiver, coupons and sellers), and
 * the answer to a cart's order submit (needPay, tids, payTypes).
 */
public final class OrderSubmitResult implements Serializable {
    public StatusInfo status;
    public ItemInfo itemInfo;
    public OrderInfo orderInfo;
    public boolean needPay;
    public String tids;
    public ArrayList<PayTypeInfo> payTypes;

    public OrderSubmitResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONObject item = json.optJSONObject("itemInfo");
        itemInfo = item == null ? null : new ItemInfo(item);
        JSONObject order = json.optJSONObject("orderInfo");
        orderInfo = order == null ? null : new OrderInfo(order);
        needPay = json.optBoolean("needPay");
        tids = json.optString("tids");
        payTypes = PayTypeInfo.list(json.optJSONArray("payTypes"));
    }

    /** The item bought: which, its price and stock, and how many. */
    public static final class ItemInfo implements Serializable {
        public long itemId;
        public long skuId;
        /** The parameters that name the item in a price request. */
        public String itemParam;
        public String title;
        public String skuText;
        public TextValue price;
        public int stock;
        public int buyCount;

        ItemInfo(JSONObject json) {
            itemId = json.optLong("itemId");
            skuId = json.optLong("skuId");
            itemParam = json.optString("itemParam");
            title = json.optString("title");
            skuText = json.optString("skuText");
            price = new TextValue(json.optJSONObject("price"));
            stock = json.optInt("stock");
            buyCount = json.optInt("buyCount", 1);
        }
    }

    /** The order: receiver, coupons, prices and the identity that the submit must bring back. */
    public static final class OrderInfo implements Serializable {
        /** Whether the user has any saved address. */
        public boolean hasAddress;
        public ReceiverInfo receiver;
        public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
        public String orderIdentity;
        public ArrayList<SellerInfo> sellers = new ArrayList<SellerInfo>();
        /** A link of the order (its terms), or null. */
        public ActionItem action;
        public String couponTip;
        public String deliver;
        public String totalLabel;
        public TextValue freight;
        public TextValue discount;

        OrderInfo(JSONObject json) {
            hasAddress = json.optBoolean("hasAddress");
            JSONObject receiverJson = json.optJSONObject("receiver");
            receiver = receiverJson == null ? null : new ReceiverInfo(receiverJson);
            JSONArray array = json.optJSONArray("coupons");
            for (int i = 0; array != null && i < array.length(); i++) {
                coupons.add(new CouponItem(array.optJSONObject(i)));
            }
            orderIdentity = json.optString("orderIdentity");
            array = json.optJSONArray("sellers");
            for (int i = 0; array != null && i < array.length(); i++) {
                sellers.add(new SellerInfo(array.optJSONObject(i)));
            }
            JSONObject actionJson = json.optJSONObject("action");
            action = actionJson == null ? null : new ActionItem(actionJson);
            couponTip = json.optString("couponTip");
            deliver = json.optString("deliver");
            totalLabel = json.optString("totalLabel");
            freight = new TextValue(json.optJSONObject("freight"));
            discount = new TextValue(json.optJSONObject("discount"));
        }
    }
}
