package unnamed;

import org.json.JSONObject;

/** The answer to a redeemed code: the coupon it gave. */
public final class DrawCouponResponse {
    public StatusInfo result;
    public CartItem coupon;

    public DrawCouponResponse(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        if (json.optJSONObject("coupon") != null) {
            coupon = new CartItem(json.optJSONObject("coupon"));
        }
    }
}
