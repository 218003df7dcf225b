/*
 * Stand-in for the app's server (not the real one), the orders: a user's orders
 * (StubServer.User.orders) paged and filtered by state, the actions each state allows, an order in
 * detail and the logistics of its packages; operations (cancel, confirm receipt, refund) change an
 * order's state. A user's first call gives him the sample orders of data/orders.json, their events
 * dated back from now by their hoursAgo.
 *
 * An order: {"id", "state", "shopName", "sellerUid", "receiver", "payment",
 * "goods": [{"itemId", "title", "image", "price", "count"}],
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
import java.util.Set;
import java.util.WeakHashMap;

public final class OrdersRoutes {
    /** The states, as the list's FilterType names them. */
    public static final int CANCELLED = 0, UNPAID = 3, TO_SHIP = 4, TO_RECEIVE = 5, REFUND = 6, TO_EVALUATE = 8, DONE = 9;
    /** The app's action types (ActionLauncher) of the screens the orders lead to. */
    static final int DETAIL = 233, LOGISTICS = 234, OPERATE = 235;
    /** Pay, item, evaluation and dispute screens: their areas' action types, 0 (none) until those are in. */
    static final int PAY = 0, ITEM = 0, EVALUATE = 0, DISPUTE = 0;

    private static long nextId;
    private static Set<StubServer.User> seeded;

    static void register(StubServer s) throws Exception {
        final JSONArray samples = new JSONObject(s.read("orders.json")).getJSONArray("orders");
        nextId = 1;
        seeded = Collections.newSetFromMap(new WeakHashMap<StubServer.User, Boolean>());
        s.route("/weshop/order/WsMyOrderList", q -> {
            int filter = Integer.parseInt(q.getOrDefault("FilterType", "0"));
            List<JSONObject> found = new ArrayList<>();
            JSONArray orders = orders(s, q, samples);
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
                            .put("image", good.getString("image")).put("price", money(good.getDouble("price"))));
                }
                answer.put(new JSONObject().put("id", id).put("title", order.getJSONArray("goods").getJSONObject(0).getString("title"))
                        .put("shopName", order.getString("shopName")).put("total", total(order)).put("toUid", order.getLong("sellerUid"))
                        .put("goods", goods).put("actions", listActions(order)).put("action", action("Order detail", DETAIL, "", "OID=" + id)));
            }
            return StubServer.ok(new JSONObject().put("orders", answer).put("pageCount", Math.max(1, (found.size() + size - 1) / size)));
        });
        s.route("/weshop/order/WsOrderDetails", q -> {
            JSONObject order = order(s, q, samples);
            int state = order.getInt("state");
            JSONArray rows = new JSONArray();
            for (int k = 0; k < order.getJSONArray("goods").length(); k++) {
                JSONObject good = order.getJSONArray("goods").getJSONObject(k);
                JSONArray actions = new JSONArray();
                if (state == TO_RECEIVE) {
                    actions.put(action("Logistics", LOGISTICS, "logistics", "OID=" + order.getLong("id")));
                }
                rows.put(new JSONObject().put("itemId", good.getLong("itemId")).put("title", good.getString("title"))
                        .put("image", good.getString("image")).put("price", money(good.getDouble("price"))).put("count", good.getInt("count"))
                        .put("amount", money(good.getDouble("price") * good.getInt("count"))).put("receiver", "To: " + order.getString("receiver"))
                        .put("actions", actions).put("action", action(good.getString("title"), ITEM, "", "ItemID=" + good.getLong("itemId"))));
            }
            rows.put(new JSONObject());
            boolean paid = state != UNPAID && state != CANCELLED;
            JSONObject summary = new JSONObject().put("paymentTitle", "Payment").put("payment", paid ? order.getString("payment") : "Not paid")
                    .put("priceTitle", "Price").put("price", money(total(order))).put("paid", "Paid: " + money(paid ? total(order) : 0));
            return StubServer.ok(new JSONObject().put("rows", rows).put("summary", summary).put("actions", detailActions(order)));
        });
        s.route("/weshop/order/WsOrderLogistic", q -> {
            JSONObject order = order(s, q, samples);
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
            JSONObject order = order(s, q, samples);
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
            throw new IllegalStateException("This order can't be changed that way now");
        });
    }

    /** The user's orders; at his first call the samples join them. */
    private static JSONArray orders(StubServer s, Map<String, String> q, JSONArray samples) throws Exception {
        StubServer.User user = s.user(q);
        if (seeded.add(user)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            long now = System.currentTimeMillis();
            for (int i = 0; i < samples.length(); i++) {
                JSONObject order = new JSONObject(samples.getJSONObject(i).toString()).put("id", nextId++);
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
        return user.orders;
    }

    /** The user's order that OID names. */
    private static JSONObject order(StubServer s, Map<String, String> q, JSONArray samples) throws Exception {
        JSONArray orders = orders(s, q, samples);
        for (int i = 0; i < orders.length(); i++) {
            if (String.valueOf(orders.getJSONObject(i).getLong("id")).equals(q.get("OID"))) {
                return orders.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("No such order");
    }

    /** An order's first and second action in the list, by its state. */
    private static JSONArray listActions(JSONObject order) throws Exception {
        long id = order.getLong("id");
        JSONObject detail = action("Order detail", DETAIL, "detail", "OID=" + id);
        switch (order.getInt("state")) {
            case UNPAID:
                return new JSONArray().put(action("Pay", PAY, "pay", "TID=" + id)).put(action("Cancel order", OPERATE, "cancel", "Op=cancel"));
            case TO_SHIP:
                return new JSONArray().put(detail).put(action("Refund", OPERATE, "refund", "Op=refund"));
            case TO_RECEIVE:
                return new JSONArray().put(action("Logistics", LOGISTICS, "logistics", "OID=" + id)).put(action("Confirm receipt", OPERATE, "receive", "Op=receive"));
            case TO_EVALUATE:
                return new JSONArray().put(detail).put(action("Evaluate", EVALUATE, "evaluate", ""));
            case REFUND:
                return new JSONArray().put(detail).put(action("Dispute", DISPUTE, "dispute", ""));
            default:
                return new JSONArray().put(detail);
        }
    }

    /** The detail page's actions, by the order's state; a second one is a refund or a cancel. */
    private static JSONArray detailActions(JSONObject order) throws Exception {
        String oid = "OID=" + order.getLong("id");
        JSONObject logistics = action("Logistics", LOGISTICS, "logistics", oid);
        JSONObject refund = action("Refund", OPERATE, "refund", "Op=refund&" + oid);
        switch (order.getInt("state")) {
            case UNPAID:
                return new JSONArray().put(action("Pay", PAY, "pay", "TID=" + order.getLong("id"))).put(action("Cancel order", OPERATE, "cancel", "Op=cancel&" + oid));
            case TO_SHIP:
                return new JSONArray().put(logistics).put(refund);
            case TO_RECEIVE:
                return new JSONArray().put(action("Confirm receipt", OPERATE, "receive", "Op=receive&" + oid)).put(refund);
            case TO_EVALUATE:
                return new JSONArray().put(action("Evaluate", EVALUATE, "evaluate", oid)).put(action("Dispute", DISPUTE, "dispute", oid));
            case REFUND:
                return new JSONArray().put(logistics).put(action("Dispute", DISPUTE, "dispute", oid));
            case DONE:
                return new JSONArray().put(logistics);
            default:
                return new JSONArray();
        }
    }

    private static JSONObject done(String message) throws Exception {
        return new JSONObject().put("StatusInfo", new JSONObject().put("success", true).put("message", message));
    }

    private static JSONObject action(String title, int type, String id, String param) throws Exception {
        return new JSONObject().put("title", title).put("actionType", type).put("actionId", id).put("actionParam", param);
    }

    private static double total(JSONObject order) throws Exception {
        double total = 0;
        JSONArray goods = order.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            total += goods.getJSONObject(i).getDouble("price") * goods.getJSONObject(i).getInt("count");
        }
        return total;
    }

    private static String money(double value) {
        return String.format(Locale.US, "\u00a5%.2f", value);
    }
}
