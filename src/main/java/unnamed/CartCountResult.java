/*
 * Reads the status and the count from the answer; a missing count gives 0.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of the cart count request. */
public final class CartCountResult {
    public StatusInfo status;
    public int count;

    public CartCountResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        count = json.optInt("count");
    }
}
