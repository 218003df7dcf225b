package unnamed;

import org.json.JSONObject;

/** How many of the user's orders are in each state that "my account" shows a badge for. */
public final class OrderCountResult {
    public StatusInfo result;
    public int pendingCount;
    public int shippedCount;
    public int receivedCount;
    public int commentCount;
    public int refundCount;

    public OrderCountResult(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        pendingCount = json.optInt("pendingCount");
        shippedCount = json.optInt("shippedCount");
        receivedCount = json.optInt("receivedCount");
        commentCount = json.optInt("commentCount");
        refundCount = json.optInt("refundCount");
    }
}
