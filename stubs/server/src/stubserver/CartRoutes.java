/*
 * Stand-in for the app's server (not the real one), the shop cart: the user's cart lines (kept in
 * StubServer.User.cart, as ShopRoutes.line makes them), checked, counted and removed; the order
 * cart of the checked lines by shop, with the shops' remarks, discounts, promotions and freight
 * rules (ShopRoutes' shops), the cities and shipping link of data/cart.json; the freight for a
 * receiver address of the user (StubServer.User.addresses, the address book that AddressRoutes
 * keeps).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class CartRoutes {
    private static JSONObject data;

    static void register(StubServer s) throws Exception {
        data = new JSONObject(s.read("cart.json"));
        String currency = data.getString("currency");
        // The order carts handed out: cart id -> the user's login and the shops of its groups.
        Map<String, JSONObject> orderCarts = new HashMap<>();
        s.route("/weshop/order/WsShopCartList", q -> cart(s.user(q), currency));
        s.route("/weshop/order/WsShopCartUpdate", q -> {
            StubServer.User user = s.user(q);
            JSONObject line = user.cart.getJSONObject(index(user, q));
            if (q.containsKey("Count")) {
                int count = Integer.parseInt(q.get("Count"));
                if (count < 1) {
                    throw new IllegalArgumentException("A count of at least 1, please");
                }
                line.put("count", count);
            }
            if (q.containsKey("Checked")) {
                line.put("checked", q.get("Checked").equals("1"));
            }
            return cart(user, currency);
        });
        s.route("/weshop/order/WsShopCartDelete", q -> {
            StubServer.User user = s.user(q);
            user.cart.remove(index(user, q));
            return cart(user, currency);
        });
        s.route("/weshop/order/WsOrderCart", q -> {
            StubServer.User user = s.user(q);
            Map<String, List<JSONObject>> byShop = new LinkedHashMap<>();
            for (int i = 0; i < user.cart.length(); i++) {
                JSONObject line = user.cart.getJSONObject(i);
                if (line.optBoolean("checked", true)) {
                    byShop.computeIfAbsent(line.optString("shopId"), k -> new ArrayList<>()).add(line);
                }
            }
            if (byShop.isEmpty()) {
                throw new IllegalArgumentException("Check the goods to order first");
            }
            JSONObject receiver = null;
            for (int i = 0; i < user.addresses.length(); i++) {
                if (receiver == null || user.addresses.getJSONObject(i).optBoolean("isDefault")) {
                    receiver = user.addresses.getJSONObject(i);
                }
            }
            JSONArray groups = new JSONArray();
            double goods = 0, discount = 0, freight = 0;
            for (String shopId : byShop.keySet()) {
                JSONObject shop = ShopRoutes.shop(shopId);
                int quantity = 0;
                JSONArray lines = new JSONArray();
                for (JSONObject line : byShop.get(shopId)) {
                    quantity += line.optInt("count", 1);
                    lines.put(new JSONObject().put("id", line.getInt("id")).put("total", line.optDouble("price", 0) * line.optInt("count", 1))
                            .put("name", line.optString("title") + (line.optString("spec").isEmpty() ? "" : " (" + line.optString("spec") + ")")));
                }
                JSONObject prices = prices(shop, byShop.get(shopId), receiver);
                double subtotal = prices.getDouble("goods"), off = prices.getDouble("off");
                JSONObject fee = prices.optJSONObject("freight");
                JSONObject info = new JSONObject().put("id", groups.length() + 1).put("code", "Freight").put("name", "Pick a receiver first");
                if (fee != null && fee.getInt("state") == 1) {
                    info.put("code", fee.getString("message")).put("name", fee.getJSONObject("fee").getString("text"));
                    freight += prices.getDouble("fee");
                } else if (fee != null) {
                    info.put("name", fee.getString("message"));
                }
                JSONArray coupons = new JSONArray();
                JSONArray offers = shop.optJSONArray("coupons");
                for (int i = 0; offers != null && i < offers.length(); i++) {
                    JSONObject offer = offers.getJSONObject(i);
                    coupons.put(new JSONObject().put("id", offer.getInt("id")).put("type", offer.getInt("type"))
                            .put("product", new JSONObject().put("text", offer.optString("product")))
                            .put("price", new JSONObject().put("value", amount(offer.getDouble("price"))).put("text", money(currency, offer.getDouble("price")))));
                }
                groups.put(new JSONObject().put("title", shop.getString("name")).put("quantity", quantity)
                        .put("subtotal", money(currency, subtotal))
                        .put("spec", new JSONObject().put("text", lines.length() + " kinds of goods"))
                        .put("remark", shop.optString("remark"))
                        .put("discount", off > 0 ? "Over " + money(currency, shop.getJSONObject("discount").getDouble("over")) + ": " + money(currency, off) + " off" : "")
                        .put("freight", info).put("coupons", coupons).put("lines", lines));
                goods += subtotal;
                discount += off;
            }
            String cartId = UUID.randomUUID().toString();
            orderCarts.put(cartId, new JSONObject().put("login", user.loginString).put("shops", new JSONArray(byShop.keySet())));
            return StubServer.ok(new JSONObject().put("cartId", cartId).put("orderIdentity", UUID.randomUUID().toString())
                    .put("hasReceiver", receiver != null).put("receiver", receiver).put("action", data.getJSONObject("action"))
                    .put("currency", currency).put("goodsTotal", goods).put("discount", discount).put("freight", freight)
                    .put("groups", groups));
        });
        s.route("/weshop/order/WsOrderCartYunfeiCalculator", q -> {
            StubServer.User user = s.user(q);
            JSONObject cart = orderCarts.get(q.getOrDefault("cartId", ""));
            if (cart == null || !cart.getString("login").equals(user.loginString)) {
                throw new IllegalArgumentException("No such order cart");
            }
            JSONObject receiver = null;
            for (int i = 0; i < user.addresses.length(); i++) {
                if (String.valueOf(user.addresses.getJSONObject(i).getInt("id")).equals(q.get("receiverId"))) {
                    receiver = user.addresses.getJSONObject(i);
                }
            }
            if (receiver == null) {
                throw new IllegalArgumentException("No such receiver address");
            }
            JSONArray items = new JSONArray();
            JSONArray shops = cart.getJSONArray("shops");
            for (int i = 0; i < shops.length(); i++) {
                items.put(new JSONObject().put("groupId", i + 1)
                        .put("freight", freight(data, ShopRoutes.shop(shops.getString(i)), receiver.getInt("cityId"), currency)));
            }
            return StubServer.ok(new JSONObject().put("items", items));
        });
    }

    /**
     * A shop group of the order cart: the goods of its lines, the shop's discount over them, the
     * freight to the receiver (none without one) and its fee where the shop delivers there.
     */
    private static JSONObject prices(JSONObject shop, List<JSONObject> lines, JSONObject receiver) throws Exception {
        double goods = 0;
        for (JSONObject line : lines) {
            goods += line.optDouble("price", 0) * line.optInt("count", 1);
        }
        JSONObject rule = shop.optJSONObject("discount");
        JSONObject fee = receiver == null ? null : freight(data, shop, receiver.getInt("cityId"), data.getString("currency"));
        return new JSONObject().put("goods", goods).put("off", rule != null && goods >= rule.getDouble("over") ? rule.getDouble("off") : 0)
                .putOpt("freight", fee).put("fee", fee != null && fee.getInt("state") == 1 ? fee.getJSONObject("fee").getDouble("value") : 0);
    }

    /**
     * What an order of the shop's lines costs, as the order cart shows it: goods less the discount,
     * plus the price of the shop's promotion of promotionId and the freight to the receiver.
     */
    static double total(Object shopId, List<JSONObject> lines, JSONObject receiver, int promotionId) throws Exception {
        JSONObject shop = ShopRoutes.shop(shopId);
        JSONObject prices = prices(shop, lines, receiver);
        double total = prices.getDouble("goods") - prices.getDouble("off") + prices.getDouble("fee");
        JSONArray offers = shop.optJSONArray("coupons");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            if (offers.getJSONObject(i).getInt("id") == promotionId) {
                total += offers.getJSONObject(i).getDouble("price");
            }
        }
        return Math.max(0, total);
    }

    /** The user's cart lines as shown, the total of the checked ones and the line count. */
    private static JSONObject cart(StubServer.User user, String currency) throws Exception {
        JSONArray lines = new JSONArray();
        double total = 0;
        for (int i = 0; i < user.cart.length(); i++) {
            JSONObject line = user.cart.getJSONObject(i);
            double price = line.optDouble("price", 0);
            int count = line.optInt("count", 1);
            boolean checked = line.optBoolean("checked", true);
            total += checked ? price * count : 0;
            lines.put(new JSONObject().put("id", line.getInt("id")).put("title", line.optString("title"))
                    .put("icon", line.optString("icon")).put("spec", line.optString("spec"))
                    .put("price", money(currency, price)).put("count", count)
                    .put("subtotal", money(currency, price * count)).put("checked", checked));
        }
        return StubServer.ok(new JSONObject().put("lines", lines).put("total", money(currency, total)).put("count", lines.length()));
    }

    /** Where the line of CartItemID stands in the user's cart. */
    private static int index(StubServer.User user, Map<String, String> q) throws Exception {
        for (int i = 0; i < user.cart.length(); i++) {
            if (String.valueOf(user.cart.getJSONObject(i).getInt("id")).equals(q.get("CartItemID"))) {
                return i;
            }
        }
        throw new IllegalArgumentException("No such line in the cart");
    }

    /** A shop's freight to a city: 1 with its fee, 0 where it does not deliver, -1 without rules. */
    private static JSONObject freight(JSONObject data, JSONObject shop, int city, String currency) throws Exception {
        JSONObject rules = shop.optJSONObject("freight");
        String name = data.getJSONObject("cities").optString(String.valueOf(city), "city " + city);
        if (rules == null) {
            return new JSONObject().put("state", -1).put("message", "No freight rules");
        }
        JSONArray none = rules.getJSONArray("none");
        for (int i = 0; i < none.length(); i++) {
            if (none.getInt(i) == city) {
                return new JSONObject().put("state", 0).put("message", "No delivery to " + name);
            }
        }
        double fee = rules.getJSONObject("cities").optDouble(String.valueOf(city), rules.getDouble("default"));
        return new JSONObject().put("state", 1).put("message", fee == 0 ? "Free delivery to " + name : "Express to " + name + " " + money(currency, fee))
                .put("fee", new JSONObject().put("value", amount(fee)).put("text", money(currency, fee)));
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String money(String currency, double value) {
        return (value < 0 ? "-" : "") + currency + amount(Math.abs(value));
    }
}
