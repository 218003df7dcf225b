/*
 * Stand-in for the app's server (not the real one), the coupons: each user's wallet of coupons,
 * paged, the coupons offered to the user (accepted into the wallet or rejected), codes redeemed
 * once per user, and the coupons usable on an order (the list ListID=usecoupons of
 * /action/ContentList, and the order confirm page's). A new user's wallet and offers come from
 * data/coupons.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CouponRoutes {
    /** One user's coupons, newest first, the offers waiting, the codes redeemed. */
    public static final class Wallet {
        public final List<JSONObject> coupons = new ArrayList<>();
        public final List<JSONObject> offers = new ArrayList<>();
        public final Set<String> codes = new HashSet<>();
    }

    /** The wallets of the server last started, by login string. */
    public static Map<String, Wallet> wallets;
    private static JSONObject data;
    /** The last id given to a coupon or an offer. */
    private static int lastId;

    static void register(StubServer s) throws Exception {
        data = new JSONObject(s.read("coupons.json"));
        wallets = new HashMap<>();
        lastId = 0;
        s.route("/weshop/coupon/wsusercouponlist", q -> {
            Wallet w = wallet(s.user(q));
            int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
            JSONArray coupons = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, w.coupons.size()); i++) {
                coupons.put(w.coupons.get(i));
            }
            return StubServer.ok(new JSONObject().put("coupons", coupons)
                    .put("extraCoupons", new JSONArray(page == 1 ? w.offers : new ArrayList<>()))
                    .put("pageInfo", new JSONObject().put("currentPage", page)
                            .put("totalPages", Math.max(1, (w.coupons.size() + size - 1) / size))));
        });
        s.route("/weshop/coupon/WsAcceptCoupon", q -> {
            JSONObject offer = takeOffer(wallet(s.user(q)), q);
            wallet(s.user(q)).coupons.add(0, coupon(offer.getString("kind")));
            return StubServer.ok(new JSONObject());
        });
        s.route("/weshop/coupon/WsRejectCoupon", q -> {
            takeOffer(wallet(s.user(q)), q);
            return StubServer.ok(new JSONObject());
        });
        s.route("/weshop/coupon/WsDrawCoupon", q -> {
            Wallet w = wallet(s.user(q));
            String key = q.getOrDefault("key", "");
            if (!data.getJSONObject("codes").has(key)) {
                throw new IllegalArgumentException("No coupon has the code " + key);
            }
            if (!w.codes.add(key)) {
                throw new IllegalArgumentException("You have already redeemed " + key);
            }
            JSONObject coupon = coupon(data.getJSONObject("codes").getString(key));
            w.coupons.add(0, coupon);
            return StubServer.ok(new JSONObject().put("coupon", coupon));
        });
        StubServer.Route[] lists = {null};
        lists[0] = s.route("/action/ContentList", q -> "usecoupons".equals(q.get("ListID"))
                ? usable(s.user(q), q) : lists[0].answer(q));
    }

    /** The user's wallet; a new user's is filled from the data. */
    static Wallet wallet(StubServer.User user) throws Exception {
        String login = user.loginString;
        Wallet w = wallets.get(login);
        if (w == null) {
            w = new Wallet();
            JSONArray start = data.getJSONArray("wallet");
            for (int i = 0; i < start.length(); i++) {
                for (int n = 0; n < start.getJSONObject(i).getInt("copies"); n++) {
                    w.coupons.add(coupon(start.getJSONObject(i).getString("kind")));
                }
            }
            JSONArray offers = data.getJSONArray("offers");
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = coupon(offers.getJSONObject(i).getString("kind"));
                for (Iterator<String> names = offers.getJSONObject(i).keys(); names.hasNext(); ) {
                    String name = names.next();
                    offer.put(name, offers.getJSONObject(i).get(name));
                }
                w.offers.add(offer.put("orderId", ++lastId));
            }
            wallets.put(login, w);
        }
        return w;
    }

    /** A coupon of this kind, as the app reads it, with an id of its own. */
    private static JSONObject coupon(String kind) throws Exception {
        JSONObject c = new JSONObject(data.getJSONObject("kinds").getJSONObject(kind).toString()).put("kind", kind);
        return c.put("hasPeriod", c.has("startDate") && c.has("endDate")).put("orderId", 0).put("id", ++lastId);
    }

    /** Removes the offer that logId names from the wallet. */
    private static JSONObject takeOffer(Wallet w, Map<String, String> q) {
        for (JSONObject offer : w.offers) {
            if (String.valueOf(offer.optInt("orderId")).equals(q.get("logId"))) {
                w.offers.remove(offer);
                return offer;
            }
        }
        throw new IllegalArgumentException("No such offer: " + q.get("logId"));
    }

    /** The user's coupons usable on an order of amount. */
    static List<JSONObject> usable(StubServer.User user, double amount) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : wallet(user).coupons) {
            if (c.optJSONObject("limit") == null || c.getJSONObject("limit").getDouble("amount") <= amount) {
                found.add(c);
            }
        }
        return found;
    }

    /** The user's coupons usable on an order of Amount, as list rows, paged. */
    private static JSONObject usable(StubServer.User user, Map<String, String> q) throws Exception {
        double amount = Double.parseDouble(q.getOrDefault("Amount", "0"));
        JSONArray rows = new JSONArray();
        for (JSONObject c : usable(user, amount)) {
            rows.put(new JSONObject().put("title", c.getString("title")).put("images", new JSONArray().put("/img/icon.png"))
                    .put("summary", c.optString("faceValue") + (c.getBoolean("hasPeriod") ? ", until " + c.getString("endDate") : ""))
                    .put("action", new JSONObject().put("title", "My coupons").put("actionType", 1800)));
        }
        if (rows.length() == 0) {
            throw new IllegalArgumentException(String.format("No coupon can be used on an order of %.2f", amount));
        }
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, rows.length()); i++) {
            items.put(rows.get(i));
        }
        return StubServer.ok(new JSONObject().put("items", items)
                .put("paging", new JSONObject().put("page", page).put("pageCount", Math.max(1, (rows.length() + size - 1) / size))));
    }
}
