package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A coupon offered on the order submit screen: type 1 amount off above a threshold, 3 amount off, 0 none. */
public final class CouponItem implements Serializable {
    public int id;
    public int type;
    public TextValue amount;
    public TextValue threshold;

    public CouponItem(JSONObject json) {
        id = json.optInt("id");
        type = json.optInt("type");
        amount = new TextValue(json.optJSONObject("amount"));
        threshold = new TextValue(json.optJSONObject("threshold"));
    }
}
