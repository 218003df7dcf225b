package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One coupon of the user: its type (1 cash, 2 gift, 3 discount), title, face value, the order
 * amount it needs, its validity, and for a coupon offered to the user (orderId is the offer's
 * id) how many of the batch are left and a remark.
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

    public int type;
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
        type = json.optInt("type");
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
