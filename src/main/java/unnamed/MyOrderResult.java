/*
 * Parses one page of the user's orders from a JSON response: the status block, each entry of the
 * orders array as an OrderInfo, and the total page count.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the user's orders, and how many pages there are. */
public final class MyOrderResult implements Serializable {
    public StatusInfo status;
    public ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    public int pageCount;

    public MyOrderResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("orders");
        for (int i = 0; array != null && i < array.length(); i++) {
            orders.add(new OrderInfo(array.optJSONObject(i)));
        }
        // A missing pageCount reads as 0.
        pageCount = json.optInt("pageCount");
    }
}
