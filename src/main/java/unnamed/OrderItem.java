package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One goods line of an order: in the order list its image and price; in the order detail a row,
 * either an item row (d set) or the summary row (d null).
 */
public final class OrderItem implements Serializable {
    public String image;
    /** The unit price as shown. */
    public String price;
    public long itemId;
    public long orderId;
    /** The line's total as shown. */
    public String c;
    /** The item id of an item row; null marks the summary row. */
    public String d;
    /** How many. */
    public int e;
    /** The receiver, as shown. */
    public String h;
    /** The item's name. */
    public String i;
    /** The row's own actions. */
    public List<ActionItem> j = new ArrayList<ActionItem>();
    /** What a tap on the row opens. */
    public ActionItem action;

    public OrderItem(JSONObject json) {
        image = json.optString("image");
        price = json.optString("price");
        itemId = json.optLong("itemId");
        orderId = json.optLong("orderId");
        c = json.optString("amount");
        d = json.has("itemId") ? String.valueOf(itemId) : null;
        e = json.optInt("count");
        h = json.optString("receiver");
        i = json.optString("title");
        JSONArray actions = json.optJSONArray("actions");
        for (int k = 0; actions != null && k < actions.length(); k++) {
            j.add(new ActionItem(actions.optJSONObject(k)));
        }
        action = new ActionItem(json.optJSONObject("action") == null ? new JSONObject() : json.optJSONObject("action"));
    }
}
