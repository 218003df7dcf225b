package unnamed;

import org.json.JSONObject;

/** The server's prices for an order's count and receiver: discount, freight and a coupon. */
public final class CouponResult {
    public StatusInfo status;
    public Discount discount;
    public Freight freight;
    public Coupon coupon;

    public CouponResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONObject part = json.optJSONObject("discount");
        discount = part == null ? null : new Discount(part);
        part = json.optJSONObject("freight");
        freight = part == null ? null : new Freight(part);
        coupon = new Coupon(json.optJSONObject("coupon") == null ? new JSONObject() : json.optJSONObject("coupon"));
    }

    /** A text of the server. */
    public static final class Title {
        public String title;

        Title(JSONObject json) {
            title = json.optString("title");
        }
    }

    /** The promotion for the count: how many it covers and its amount (also as info.title). */
    public static final class Discount {
        public int count;
        public TextValue amount;
        public Title info;

        Discount(JSONObject json) {
            count = json.optInt("count");
            amount = new TextValue(json.optJSONObject("amount"));
            info = json.optJSONObject("info") == null ? null : new Title(json.optJSONObject("info"));
        }
    }

    public static final class Freight {
        public TextValue amount;

        Freight(JSONObject json) {
            amount = new TextValue(json.optJSONObject("amount"));
        }
    }

    /** A coupon the server applies itself (type > 0), its amount as title.title. */
    public static final class Coupon {
        public int type;
        public Title title;

        Coupon(JSONObject json) {
            type = json.optInt("type");
            title = json.optJSONObject("title") == null ? null : new Title(json.optJSONObject("title"));
        }
    }
}
