package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One goods line of an order: in the order list its image and price; in the order detail a row,
 * either an item row (rowItemId set) or the summary row (rowItemId null).
 */
public final class OrderItem implements Serializable {
    public String image;
    /** The unit price as shown. */
    public String price;
    public long itemId;
    public long orderId;
    /** The line's total as shown. */
    public String amount;
    /** The item id of an item row; null marks the summary row. */
    public String rowItemId;
    /** How many. */
    public int count;
    /** The receiver, as shown. */
    public String receiver;
    /** The item's name. */
    public String title;
    /** The row's own actions. */
    public List<ActionItem> actions = new ArrayList<ActionItem>();
    /** What a tap on the row opens. */
    public ActionItem action;

    public OrderItem(JSONObject json) {
        image = json.optString("image");
        price = json.optString("price");
        itemId = json.optLong("itemId");
        orderId = json.optLong("orderId");
        amount = json.optString("amount");
        rowItemId = json.has("itemId") ? String.valueOf(itemId) : null;
        count = json.optInt("count");
        receiver = json.optString("receiver");
        title = json.optString("title");
        JSONArray list = json.optJSONArray("actions");
        for (int k = 0; list != null && k < list.length(); k++) {
            actions.add(new ActionItem(list.optJSONObject(k)));
        }
        action = new ActionItem(json.optJSONObject("action") == null ? new JSONObject() : json.optJSONObject("action"));
    }
}
