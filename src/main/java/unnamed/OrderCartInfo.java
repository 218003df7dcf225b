/*
 * Builds the order cart from a JSON response: the status, the cart and order identifiers, the
 * receiver, the action, the currency and the three totals. It then flattens each shop group into
 * rows. Every group adds one header row and then one row per goods line, and all of these share
 * the group's index, so rows holds headers and goods interleaved in group order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The order cart of the checked cart lines: its rows by shop, receiver, totals and identity. */
public final class OrderCartInfo implements Serializable {
    public StatusInfo status;
    public String cartId;
    public String orderIdentity;
    public boolean hasReceiver;
    public ReceiverInfo receiver;
    public ActionItem action;
    public String currencySymbol;
    public double goodsTotal;
    public double discount;
    public double freight;
    public ArrayList<OrderCartGroup> rows = new ArrayList<OrderCartGroup>();

    public OrderCartInfo(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        cartId = json.optString("cartId");
        orderIdentity = json.optString("orderIdentity");
        hasReceiver = json.optBoolean("hasReceiver");
        // receiver stays null when the response has none, whatever hasReceiver says.
        if (json.optJSONObject("receiver") != null) {
            receiver = new ReceiverInfo(json.optJSONObject("receiver"));
        }
        // A missing action still yields an ActionItem built from an empty object, so action is
        // never null.
        action = new ActionItem(json.optJSONObject("action") == null ? new JSONObject() : json.optJSONObject("action"));
        currencySymbol = json.optString("currency");
        goodsTotal = json.optDouble("goodsTotal", 0);
        discount = json.optDouble("discount", 0);
        freight = json.optDouble("freight", 0);
        JSONArray groups = json.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject g = groups.optJSONObject(i);
            OrderCartGroup group = new OrderCartGroup();
            group.groupIndex = i;
            group.title = g.optString("title");
            group.quantity = g.optInt("quantity");
            group.subtotal = g.optString("subtotal");
            group.spec = new TextValue(g.optJSONObject("spec"));
            group.expanded = true;
            group.remark = g.optString("remark");
            // Each flag turns an empty text into 0 and any other text into 1; for example, remark
            // "gift" gives remarkFlag 1.
            group.remarkFlag = group.remark.equals("") ? 0 : 1;
            group.discount = g.optString("discount");
            group.discountFlag = group.discount.equals("") ? 0 : 1;
            JSONObject freight = g.optJSONObject("freight");
            // Each group must carry a freight object, because its fields are read here without a
            // null check.
            group.freightId = freight.optInt("id");
            group.freightCode = freight.optString("code");
            group.freightName = freight.optString("name");
            JSONArray options = g.optJSONArray("coupons");
            for (int j = 0; options != null && j < options.length(); j++) {
                group.options.add(new CartItem(options.optJSONObject(j)));
            }
            // The header row is added before its lines, so for group A with two lines and group B
            // with one line, the rows run A, A1, A2, B, B1.
            rows.add(group);
            JSONArray lines = g.optJSONArray("lines");
            for (int j = 0; lines != null && j < lines.length(); j++) {
                OrderCartGroup goods = new OrderCartGroup();
                goods.groupIndex = i;
                goods.lineId = lines.optJSONObject(j).optInt("id");
                goods.name = lines.optJSONObject(j).optString("name");
                goods.total = lines.optJSONObject(j).optDouble("total", 0);
                rows.add(goods);
            }
        }
    }
}
