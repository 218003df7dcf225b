package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One coupon of the user: its type (1 cash, 2 gift, 3 discount), title, face value, the order
 * amount it needs, its validity, and for a coupon offered to the user (orderId is the offer's
 * id) how many of the batch are left and a remark. Or an option of a shop group in the order
 * cart (a promotion): type 1 product and price, 3 price, 0 none.
 */
public final class CartItem implements Serializable {
    /** A text as the server words it. */
    public static final class Text implements Serializable {
        private final String text;

        Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** The order amount a coupon needs. */
    public static final class Limit implements Serializable {
        public double amount;
    }

    public int id;
    public int type;
    public TextValue price;
    public TextValue product;
    public boolean selected;
    public String title;
    public Text faceValue;
    public Limit limit;
    public boolean hasPeriod;
    public String startDate;
    public String endDate;
    public int count;
    public int total;
    public String remark;
    public int orderId;
    public ActionItem action;

    public CartItem(JSONObject json) {
        id = json.optInt("id");
        type = json.optInt("type");
        price = new TextValue(json.optJSONObject("price"));
        product = new TextValue(json.optJSONObject("product"));
        selected = json.optBoolean("selected");
        title = json.optString("title");
        if (json.has("faceValue")) {
            faceValue = new Text(json.optString("faceValue"));
        }
        if (json.optJSONObject("limit") != null) {
            limit = new Limit();
            limit.amount = json.optJSONObject("limit").optDouble("amount");
        }
        hasPeriod = json.optBoolean("hasPeriod");
        startDate = json.optString("startDate");
        endDate = json.optString("endDate");
        count = json.optInt("count");
        total = json.optInt("total");
        remark = json.optString("remark");
        orderId = json.optInt("orderId");
        if (json.optJSONObject("action") != null) {
            action = new ActionItem(json.optJSONObject("action"));
        }
    }
}
