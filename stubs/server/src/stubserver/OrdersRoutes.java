/*
 * Stand-in for the app's server (not the real one), the orders: a user's order book
 * (StubServer.User.orders) paged and filtered by state, the actions each state allows, an order in
 * detail and the logistics of its packages; operations (cancel, confirm receipt, refund), the
 * evaluation (its text a comment on the item, ShopRoutes) and the dispute change an order's state.
 * A new user's book holds the sample orders of data/orders.json, their events dated back from then
 * by their hoursAgo; OrderPayRoutes adds the orders placed.
 *
 * An order: {"id", "state", "shopName", "sellerUid", "receiver", "payment", "total",
 * "goods": [{"itemId", "title", "icon", "price", "count"}, as ShopRoutes.line makes them],
 * "packages": [{"title", "events": [{"time": "yyyy-MM-dd HH:mm:ss", "message"}]}]}.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrdersRoutes {
    /** The states, as the list's FilterType names them. */
    public static final int CANCELLED = 0, UNPAID = 3, TO_SHIP = 4, TO_RECEIVE = 5, REFUND = 6, TO_EVALUATE = 8, DONE = 9;
    /** The app's action types (ActionLauncher) of the screens the orders lead to. */
    static final int DETAIL = 233, LOGISTICS = 234, OPERATE = 235;
    /** The pay screen, the item, the evaluation and the dispute (ActionLauncher). */
    static final int PAY = 1601, ITEM = 1301, EVALUATE = 1901, DISPUTE = 1903;

    private static JSONArray samples;

    static void register(StubServer s) throws Exception {
        samples = new JSONObject(s.read("orders.json")).getJSONArray("orders");
        s.route("/weshop/order/WsMyOrderList", q -> {
            int filter = Integer.parseInt(q.getOrDefault("FilterType", "0"));
            List<JSONObject> found = new ArrayList<>();
            JSONArray orders = s.user(q).orders;
            for (int i = orders.length() - 1; i >= 0; i--) {
                if (filter == 0 || orders.getJSONObject(i).getInt("state") == filter) {
                    found.add(orders.getJSONObject(i));
                }
            }
            int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
            JSONArray answer = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, found.size()); i++) {
                JSONObject order = found.get(i);
                long id = order.getLong("id");
                JSONArray goods = new JSONArray();
                for (int k = 0; k < order.getJSONArray("goods").length(); k++) {
                    JSONObject good = order.getJSONArray("goods").getJSONObject(k);
                    goods.put(new JSONObject().put("itemId", good.getLong("itemId")).put("orderId", id)
                            .put("image", good.getString("icon")).put("price", money(good.getDouble("price"))));
                }
                answer.put(new JSONObject().put("id", id).put("title", order.getJSONArray("goods").getJSONObject(0).getString("title"))
                        .put("shopName", order.getString("shopName")).put("total", order.getDouble("total")).put("toUid", order.getLong("sellerUid"))
                        .put("goods", goods).put("actions", listActions(order)).put("action", action("Order detail", DETAIL, "", "OID=" + id)));
            }
            return StubServer.ok(new JSONObject().put("orders", answer).put("pageCount", Math.max(1, (found.size() + size - 1) / size)));
        });
        s.route("/weshop/order/WsOrderDetails", q -> {
            JSONObject order = order(s, q);
            int state = order.getInt("state");
            JSONArray rows = new JSONArray();
            for (int k = 0; k < order.getJSONArray("goods").length(); k++) {
                JSONObject good = order.getJSONArray("goods").getJSONObject(k);
                JSONArray actions = new JSONArray();
                if (state == TO_RECEIVE) {
                    actions.put(action("Logistics", LOGISTICS, "logistics", "OID=" + order.getLong("id")));
                }
                rows.put(new JSONObject().put("itemId", good.getLong("itemId")).put("title", good.getString("title"))
                        .put("image", good.getString("icon")).put("price", money(good.getDouble("price"))).put("count", good.getInt("count"))
                        .put("amount", money(good.getDouble("price") * good.getInt("count"))).put("receiver", "To: " + order.getString("receiver"))
                        .put("actions", actions).put("action", action(good.getString("title"), ITEM, "", "ItemID=" + good.getLong("itemId"))));
            }
            rows.put(new JSONObject());
            boolean paid = state != UNPAID && state != CANCELLED;
            JSONObject summary = new JSONObject().put("paymentTitle", "Payment").put("payment", paid ? order.getString("payment") : "Not paid")
                    .put("priceTitle", "Price").put("price", money(order.getDouble("total"))).put("paid", "Paid: " + money(paid ? order.getDouble("total") : 0));
            return StubServer.ok(new JSONObject().put("rows", rows).put("summary", summary).put("actions", detailActions(order)));
        });
        s.route("/weshop/order/WsOrderLogistic", q -> {
            JSONObject order = order(s, q);
            JSONArray packages = order.getJSONArray("packages");
            if (packages.length() == 0) {
                throw new IllegalStateException("Not shipped yet");
            }
            int shown = Integer.parseInt(q.getOrDefault("Package", "0"));
            List<String> times = new ArrayList<>();
            Map<String, JSONObject> events = new HashMap<>();
            JSONArray all = packages.getJSONObject(shown).getJSONArray("events");
            for (int i = 0; i < all.length(); i++) {
                times.add(all.getJSONObject(i).getString("time"));
                events.put(times.get(i), all.getJSONObject(i));
            }
            times.sort(Collections.reverseOrder());
            JSONArray items = new JSONArray();
            for (String time : times) {
                items.put(events.get(time));
            }
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < packages.length(); i++) {
                tabs.put(action(packages.getJSONObject(i).getString("title"), LOGISTICS, "", "OID=" + order.getLong("id") + "&Package=" + i).put("selected", i == shown));
            }
            return StubServer.ok(new JSONObject().put("items", items).put("tabs", tabs));
        });
        s.route("/weshop/order/WsOrderOperate", q -> {
            JSONObject order = order(s, q);
            int state = order.getInt("state");
            String op = q.getOrDefault("Op", "");
            if (op.equals("cancel") && state == UNPAID) {
                order.put("state", CANCELLED);
                return done("Order cancelled");
            }
            if (op.equals("receive") && state == TO_RECEIVE) {
                order.put("state", TO_EVALUATE);
                return done("Receipt confirmed");
            }
            if (op.equals("refund") && (state == TO_SHIP || state == TO_RECEIVE)) {
                order.put("state", REFUND);
                return done("Refund requested");
            }
            throw refused();
        });
        // An evaluation finishes an order received, its text a comment on the (first) item.
        s.route("/weshop/order/WsOrderFinish", q -> {
            JSONObject order = order(s, q);
            if (order.getInt("state") != TO_EVALUATE) {
                throw refused();
            }
            String text = q.getOrDefault("msg", "").trim();
            order.put("state", DONE).put("evaluation", text).put("picIds", q.getOrDefault("PicIds", ""));
            if (!text.isEmpty()) {
                ShopRoutes.add(s, q, order.getJSONArray("goods").getJSONObject(0).getLong("itemId"), text);
            }
            return StubServer.ok(new JSONObject());
        });
        // A dispute of an order received or refunded, once.
        s.route("/weshop/order/WsOrderArgue", q -> {
            JSONObject order = order(s, q);
            if (order.getInt("state") != TO_EVALUATE && order.getInt("state") != REFUND || order.has("dispute")) {
                throw refused();
            }
            String text = q.getOrDefault("msg", "").trim();
            if (text.isEmpty()) {
                throw new IllegalArgumentException("Please tell us what went wrong");
            }
            order.put("state", REFUND).put("dispute", text);
            return StubServer.ok(new JSONObject());
        });
    }

    private static IllegalStateException refused() {
        return new IllegalStateException("This order can't be changed that way now");
    }

    /** Gives a new user the sample orders, numbered from 1. */
    static void seed(StubServer.User user) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        for (int i = 0; i < samples.length(); i++) {
            JSONObject order = new JSONObject(samples.getJSONObject(i).toString()).put("id", i + 1);
            for (int p = 0; p < order.getJSONArray("packages").length(); p++) {
                JSONArray events = order.getJSONArray("packages").getJSONObject(p).getJSONArray("events");
                for (int e = 0; e < events.length(); e++) {
                    JSONObject event = events.getJSONObject(e);
                    event.put("time", format.format(new Date(now - event.getLong("hoursAgo") * 3600000L)));
                }
            }
            user.orders.put(order);
        }
    }

    /** The user's order that OID names. */
    private static JSONObject order(StubServer s, Map<String, String> q) throws Exception {
        JSONArray orders = s.user(q).orders;
        for (int i = 0; i < orders.length(); i++) {
            if (String.valueOf(orders.getJSONObject(i).getLong("id")).equals(q.get("OID"))) {
                return orders.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("No such order");
    }

    /** An order's first and second action in the list, by its state; a disputed order offers no Dispute. */
    private static JSONArray listActions(JSONObject order) throws Exception {
        long id = order.getLong("id");
        JSONObject detail = action("Order detail", DETAIL, "detail", "OID=" + id);
        switch (order.getInt("state")) {
            case UNPAID:
                return new JSONArray().put(pay(order)).put(action("Cancel order", OPERATE, "cancel", "Op=cancel"));
            case TO_SHIP:
                return new JSONArray().put(detail).put(action("Refund", OPERATE, "refund", "Op=refund"));
            case TO_RECEIVE:
                return new JSONArray().put(action("Logistics", LOGISTICS, "logistics", "OID=" + id)).put(action("Confirm receipt", OPERATE, "receive", "Op=receive"));
            case TO_EVALUATE:
                return new JSONArray().put(detail).put(action("Evaluate", EVALUATE, "evaluate", ""));
            case REFUND:
                return order.has("dispute") ? new JSONArray().put(detail) : new JSONArray().put(detail).put(action("Dispute", DISPUTE, "dispute", ""));
            default:
                return new JSONArray().put(detail);
        }
    }

    /**
     * The detail page's actions, by the order's state; a second one is a refund, a cancel or a
     * dispute (none for an order disputed).
     */
    private static JSONArray detailActions(JSONObject order) throws Exception {
        String oid = "OID=" + order.getLong("id");
        JSONObject logistics = action("Logistics", LOGISTICS, "logistics", oid);
        JSONObject refund = action("Refund", OPERATE, "refund", "Op=refund&" + oid);
        switch (order.getInt("state")) {
            case UNPAID:
                return new JSONArray().put(pay(order)).put(action("Cancel order", OPERATE, "cancel", "Op=cancel&" + oid));
            case TO_SHIP:
                return new JSONArray().put(logistics).put(refund);
            case TO_RECEIVE:
                return new JSONArray().put(action("Confirm receipt", OPERATE, "receive", "Op=receive&" + oid)).put(refund);
            case TO_EVALUATE:
                return new JSONArray().put(action("Evaluate", EVALUATE, "evaluate", oid)).put(action("Dispute", DISPUTE, "dispute", oid));
            case REFUND:
                return order.has("dispute") ? new JSONArray().put(logistics) : new JSONArray().put(logistics).put(action("Dispute", DISPUTE, "dispute", oid));
            case DONE:
                return new JSONArray().put(logistics);
            default:
                return new JSONArray();
        }
    }

    /** Pay for the order, in one of the ways to pay. */
    private static JSONObject pay(JSONObject order) throws Exception {
        return action("Pay", PAY, "pay", "TID=" + order.getLong("id")).put("payTypeList", OrderPayRoutes.payTypes);
    }

    private static JSONObject done(String message) throws Exception {
        return new JSONObject().put("StatusInfo", new JSONObject().put("success", true).put("message", message));
    }

    private static JSONObject action(String title, int type, String id, String param) throws Exception {
        return new JSONObject().put("title", title).put("actionType", type).put("actionId", id).put("actionParam", param);
    }

    private static String money(double value) {
        return String.format(Locale.US, "\u00a5%.2f", value);
    }
}
