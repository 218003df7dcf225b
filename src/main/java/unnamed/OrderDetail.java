package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One order in detail: its rows (items, then the summary), totals, payment and actions. */
public final class OrderDetail implements Serializable {
    /** The order's price and what was paid, as shown. */
    public static final class Totals implements Serializable {
        public String a;
        public String b;
    }

    /** The payment title and method, and the price title. */
    public static final class Payment implements Serializable {
        public String a;
        public String b;
        public String c;
    }

    public StatusInfo status;
    /** The rows: the item rows, then the summary row. */
    public List<OrderItem> e = new ArrayList<OrderItem>();
    public Totals f = new Totals();
    public Payment g = new Payment();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public OrderDetail(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("rows");
        for (int i = 0; array != null && i < array.length(); i++) {
            e.add(new OrderItem(array.optJSONObject(i)));
        }
        JSONObject summary = json.optJSONObject("summary") == null ? new JSONObject() : json.optJSONObject("summary");
        f.a = summary.optString("price");
        f.b = summary.optString("paid");
        g.a = summary.optString("paymentTitle");
        g.b = summary.optString("payment");
        g.c = summary.optString("priceTitle");
        array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
