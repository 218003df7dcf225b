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
        public String price;
        public String paid;
    }

    /** The payment title and method, and the price title. */
    public static final class Payment implements Serializable {
        public String title;
        public String method;
        public String priceTitle;
    }

    public StatusInfo status;
    /** The rows: the item rows, then the summary row. */
    public List<OrderItem> rows = new ArrayList<OrderItem>();
    public Totals totals = new Totals();
    public Payment payment = new Payment();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public OrderDetail(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("rows");
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(new OrderItem(array.optJSONObject(i)));
        }
        JSONObject summary = json.optJSONObject("summary") == null ? new JSONObject() : json.optJSONObject("summary");
        totals.price = summary.optString("price");
        totals.paid = summary.optString("paid");
        payment.title = summary.optString("paymentTitle");
        payment.method = summary.optString("payment");
        payment.priceTitle = summary.optString("priceTitle");
        array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
