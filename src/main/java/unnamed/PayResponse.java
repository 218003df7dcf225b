package unnamed;

import org.json.JSONObject;

/** A pay order of the pay list (/pay/PayGet): its number and its state as the server holds it. */
public final class PayResponse {
    public StatusInfo result;
    public String orderId;
    public String status;

    public PayResponse(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        orderId = json.optString("orderId");
        status = json.optString("status");
    }
}
