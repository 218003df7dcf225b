package unnamed;

import org.json.JSONObject;

/** The pay order for an order of the shop: its number, amount and the key its result is checked with. */
public final class PayOrder {
    public StatusInfo status;
    public String orderId;
    public String amount;
    public String key;

    public PayOrder(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        orderId = json.optString("orderId");
        amount = json.optString("amount");
        key = json.optString("key");
    }
}
