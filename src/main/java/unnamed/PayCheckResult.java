package unnamed;

import org.json.JSONObject;

/** The server's answer to "is this order paid?". */
public final class PayCheckResult {
    public StatusInfo status;
    public boolean paid;

    public PayCheckResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        paid = json.optBoolean("paid");
    }
}
