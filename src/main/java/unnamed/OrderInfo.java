package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One order of the user's order list, with its goods and the actions its state allows. */
public final class OrderInfo implements Serializable {
    public long id;
    public String title;
    public String shopName;
    public Price totalPrice;
    /** The seller's user id. */
    public long toUid;
    public ArrayList<OrderItem> goods = new ArrayList<OrderItem>();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    /** What a tap on the order opens: its detail. */
    public ActionItem action;

    public OrderInfo(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        shopName = json.optString("shopName");
        totalPrice = new Price(json.optDouble("total", 0));
        toUid = json.optLong("toUid");
        JSONArray array = json.optJSONArray("goods");
        for (int i = 0; array != null && i < array.length(); i++) {
            goods.add(new OrderItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            actions.add(new ActionItem(array.optJSONObject(i)));
        }
        action = new ActionItem(json.optJSONObject("action") == null ? new JSONObject() : json.optJSONObject("action"));
    }
}
