/*
 * Part of the stand-in server (not the real one): the order submit and pay paths. The items,
 * coupons, freight rules and pay items come from data/orderpay.json; the stock left, each user's
 * orders (with the coupon applied and whether they are paid), the order identities handed out and
 * the pay orders are state in memory. A user's receivers are StubServer.User.addresses (AddressRoutes keeps them).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class OrderPayRoutes {
    private static final Map<String, JSONArray> orders = new HashMap<>();
    private static final Map<String, JSONArray> payments = new HashMap<>();
    private static final Map<String, Set<String>> identities = new HashMap<>();
    private static int nextTid = 1001;
    private static int nextPayment = 1;

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("orderpay.json"));
        String currency = data.getString("currency");


        // The confirm page: the item at its count, the user's default receiver and usable coupons.
        s.route("/weshop/order/WsOrderConfirm", q -> {
            StubServer.User user = s.user(q);
            JSONObject item = item(data, q);
            JSONObject sku = sku(item, q);
            int count = count(sku, q);
            JSONObject receiver = null;
            for (int i = 0; i < user.addresses.length(); i++) {
                if (receiver == null || user.addresses.getJSONObject(i).optBoolean("isDefault")) {
                    receiver = user.addresses.getJSONObject(i);
                }
            }
            JSONObject prices = prices(data, item, sku, count, receiver);
            JSONArray coupons = new JSONArray().put(new JSONObject().put("id", -1).put("type", 0));
            for (int i = 0; i < data.getJSONArray("coupons").length(); i++) {
                JSONObject coupon = data.getJSONArray("coupons").getJSONObject(i);
                if (!used(user, coupon.getInt("id"))) {
                    coupons.put(new JSONObject().put("id", coupon.getInt("id")).put("type", coupon.getInt("type"))
                            .put("amount", new JSONObject().put("value", coupon.getString("amount")).put("text", currency + coupon.getString("amount") + " off"))
                            .put("threshold", new JSONObject().put("value", coupon.optString("threshold", "0")).put("text", "Orders over " + currency + coupon.optString("threshold", "0"))));
                }
            }
            String identity = UUID.randomUUID().toString();
            identities.computeIfAbsent(user.loginString, k -> new HashSet<>()).add(identity);
            return StubServer.ok(new JSONObject()
                    .put("itemInfo", new JSONObject().put("itemId", item.getLong("itemId")).put("skuId", sku.getLong("skuId"))
                            .put("itemParam", "ItemId=" + item.getLong("itemId")).put("title", item.getString("title"))
                            .put("skuText", sku.getString("text")).put("stock", sku.getInt("stock")).put("buyCount", count)
                            .put("price", new JSONObject().put("value", sku.getString("price")).put("text", currency + sku.getString("price"))))
                    .put("orderInfo", new JSONObject().put("hasAddress", user.addresses.length() > 0).put("receiver", receiver)
                            .put("coupons", coupons).put("orderIdentity", identity).put("couponTip", data.getString("couponTip"))
                            .put("sellers", new JSONArray().put(new JSONObject().put("payeeUid", item.getLong("payeeUid")).put("ownerUid", item.getLong("ownerUid"))))
                            .put("action", data.getJSONObject("terms")).put("deliver", "express").put("totalLabel", "Total: " + currency)
                            .put("freight", new JSONObject().put("value", money(prices.getDouble("freight"))))
                            .put("discount", new JSONObject().put("value", money(prices.getDouble("discount"))))));
        });

        // The promotion and freight for a count and a receiver of the user.
        s.route("/weshop/order/WsOrderPriceCalculator", q -> {
            JSONObject item = item(data, q);
            JSONObject sku = sku(item, q);
            JSONObject prices = prices(data, item, sku, count(sku, q), receiver(s.user(q), q));
            String discount = money(prices.getDouble("discount"));
            return StubServer.ok(new JSONObject()
                    .put("discount", new JSONObject().put("count", prices.getDouble("discount") > 0 ? count(sku, q) : 0)
                            .put("amount", new JSONObject().put("value", discount)).put("info", new JSONObject().put("title", discount)))
                    .put("freight", new JSONObject().put("amount", new JSONObject().put("value", money(prices.getDouble("freight")))))
                    .put("coupon", new JSONObject().put("type", 0)));
        });

        // A new unpaid order (paid already when it costs nothing); its stock is taken off.
        s.route("/weshop/order/WsOrderSubmit", q -> {
            StubServer.User user = s.user(q);
            Set<String> issued = identities.getOrDefault(user.loginString, new HashSet<>());
            if (!issued.remove(q.getOrDefault("OrderIdentity", ""))) {
                throw new IllegalArgumentException("This order was submitted already");
            }
            JSONObject item = item(data, q);
            JSONObject sku = sku(item, q);
            int count = count(sku, q);
            JSONObject receiver = receiver(user, q);
            JSONObject prices = prices(data, item, sku, count, receiver);
            double total = prices.getDouble("total");
            int couponId = Integer.parseInt(q.getOrDefault("couponId", "-1"));
            for (int i = 0; i < data.getJSONArray("coupons").length(); i++) {
                JSONObject coupon = data.getJSONArray("coupons").getJSONObject(i);
                if (coupon.getInt("id") == couponId && !used(user, couponId)
                        && (coupon.getInt("type") == 3 || prices.getDouble("subtotal") > coupon.getDouble("threshold"))) {
                    total = Math.max(0, total - coupon.getDouble("amount"));
                }
            }
            sku.put("stock", sku.getInt("stock") - count);
            long tid = nextTid++;
            orders(user).put(new JSONObject().put("tid", tid).put("itemId", item.getLong("itemId")).put("skuId", sku.getLong("skuId"))
                    .put("title", item.getString("title")).put("count", count).put("price", sku.getString("price"))
                    .put("discount", money(prices.getDouble("discount"))).put("freight", money(prices.getDouble("freight")))
                    .put("couponId", couponId).put("total", money(total)).put("comment", q.getOrDefault("BuyComment", ""))
                    .put("receiverId", receiver.getInt("id")).put("deliver", q.getOrDefault("deliver", "")).put("paid", total == 0));
            return StubServer.ok(new JSONObject().put("tid", tid).put("needPay", total > 0).put("payTypeList", data.getJSONArray("payTypes")));
        });

        // One unpaid order per shop of the checked cart lines, which leave the cart. Group n (from 0)
        // takes the coupon counponId_n, and line id its note sellerComment_id.
        Set<String> cartIdentities = new HashSet<>();
        s.route("/weshop/order/WsOrderCartSubmit", q -> {
            StubServer.User user = s.user(q);
            if (!cartIdentities.add(q.getOrDefault("OrderIdentity", ""))) {
                throw new IllegalArgumentException("This order was submitted already");
            }
            JSONObject receiver = receiver(user, q);
            Map<String, JSONArray> byShop = new java.util.LinkedHashMap<>();
            JSONArray kept = new JSONArray();
            for (int i = 0; i < user.cart.length(); i++) {
                JSONObject line = user.cart.getJSONObject(i);
                if (line.optBoolean("checked", true)) {
                    byShop.computeIfAbsent(line.optString("shopId"), k -> new JSONArray()).put(line);
                } else {
                    kept.put(line);
                }
            }
            if (byShop.isEmpty()) {
                throw new IllegalArgumentException("Check the goods to order first");
            }
            while (user.cart.length() > 0) {
                user.cart.remove(0);
            }
            for (int i = 0; i < kept.length(); i++) {
                user.cart.put(kept.get(i));
            }
            StringBuilder tids = new StringBuilder();
            double total = 0;
            int n = 0;
            for (Map.Entry<String, JSONArray> shop : byShop.entrySet()) {
                double sum = 0;
                for (int i = 0; i < shop.getValue().length(); i++) {
                    sum += shop.getValue().getJSONObject(i).optDouble("price", 0) * shop.getValue().getJSONObject(i).optInt("count", 1);
                    shop.getValue().getJSONObject(i).put("comment", q.getOrDefault("sellerComment_" + shop.getValue().getJSONObject(i).getInt("id"), ""));
                }
                long tid = nextTid++;
                orders(user).put(new JSONObject().put("tid", tid).put("shopId", shop.getKey()).put("lines", shop.getValue())
                        .put("couponId", Integer.parseInt(q.getOrDefault("counponId_" + n++, "-1"))).put("total", money(sum))
                        .put("receiverId", receiver.getInt("id")).put("paid", sum == 0));
                tids.append(tids.length() == 0 ? "" : ",").append(tid);
                total += sum;
            }
            return StubServer.ok(new JSONObject().put("tids", tids.toString()).put("needPay", total > 0).put("payTypes", data.getJSONArray("payTypes")));
        });

        // The pay order for unpaid orders of the user (TID, or the comma-separated TIDs).
        s.route("/weshop/order/WsOrderPay", q -> {
            StubServer.User user = s.user(q);
            JSONArray paid = matching(user, q);
            double amount = 0;
            for (int i = 0; i < paid.length(); i++) {
                if (paid.getJSONObject(i).getBoolean("paid")) {
                    throw new IllegalArgumentException("Order " + paid.getJSONObject(i).getLong("tid") + " is paid already");
                }
                amount += paid.getJSONObject(i).getDouble("total");
            }
            if (paid.length() == 0) {
                throw new IllegalArgumentException("No such order");
            }
            JSONObject payment = payment(user, amount, q).put("orders", paid);
            return StubServer.ok(new JSONObject().put("orderId", payment.getString("orderId"))
                    .put("amount", payment.getString("amount")).put("key", payment.getString("key")));
        });

        s.route("/weshop/order/WsOrderPayCheck", q -> {
            JSONArray checked = matching(s.user(q), q);
            boolean paid = checked.length() > 0;
            for (int i = 0; i < checked.length(); i++) {
                paid &= checked.getJSONObject(i).getBoolean("paid");
            }
            return StubServer.ok(new JSONObject().put("paid", paid));
        });

        // The pay order for what the pay list's item names (ActionID, SourceID).
        s.route("/pay/PayGet", q -> {
            JSONArray items = data.getJSONArray("payItems");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getString("actionId").equals(q.get("ActionID")) && item.getString("sourceId").equals(q.get("SourceID"))) {
                    JSONObject payment = payment(s.user(q), item.getDouble("amount"), q).put("title", item.getString("title"));
                    return StubServer.ok(new JSONObject().put("orderId", payment.getString("orderId")).put("status", "0"));
                }
            }
            throw new IllegalArgumentException("Nothing to pay here");
        });
    }

    /** The user's orders, oldest first; tests may mark one paid. */
    public static JSONArray orders(StubServer.User user) {
        return orders.computeIfAbsent(user.loginString, k -> new JSONArray());
    }

    /** The user's pay orders, oldest first. */
    public static JSONArray payments(StubServer.User user) {
        return payments.computeIfAbsent(user.loginString, k -> new JSONArray());
    }

    private static JSONObject payment(StubServer.User user, double amount, Map<String, String> q) throws Exception {
        JSONObject payment = new JSONObject().put("orderId", "PAY" + nextPayment++).put("amount", money(amount))
                .put("payType", Integer.parseInt(q.getOrDefault("PayType", "0"))).put("key", UUID.randomUUID().toString()).put("paid", false);
        payments(user).put(payment);
        return payment;
    }

    private static JSONArray matching(StubServer.User user, Map<String, String> q) throws Exception {
        Set<String> tids = new HashSet<>();
        for (String tid : (q.getOrDefault("TID", "") + "," + q.getOrDefault("TIDs", "")).split(",")) {
            tids.add(tid.trim());
        }
        JSONArray found = new JSONArray();
        for (int i = 0; i < orders(user).length(); i++) {
            if (tids.contains(String.valueOf(orders(user).getJSONObject(i).getLong("tid")))) {
                found.put(orders(user).getJSONObject(i));
            }
        }
        return found;
    }

    private static boolean used(StubServer.User user, int couponId) throws Exception {
        for (int i = 0; i < orders(user).length(); i++) {
            if (orders(user).getJSONObject(i).getInt("couponId") == couponId) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject item(JSONObject data, Map<String, String> q) throws Exception {
        for (int i = 0; i < data.getJSONArray("items").length(); i++) {
            if (String.valueOf(data.getJSONArray("items").getJSONObject(i).getLong("itemId")).equals(q.get("ItemId"))) {
                return data.getJSONArray("items").getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("No such item");
    }

    /** The sku of SkuID (or SkuId); without one, the item's first. */
    private static JSONObject sku(JSONObject item, Map<String, String> q) throws Exception {
        String id = q.getOrDefault("SkuID", q.getOrDefault("SkuId", ""));
        JSONArray skus = item.getJSONArray("skus");
        for (int i = 0; i < skus.length(); i++) {
            if (id.isEmpty() || String.valueOf(skus.getJSONObject(i).getLong("skuId")).equals(id)) {
                return skus.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("No such kind of this item");
    }

    private static int count(JSONObject sku, Map<String, String> q) throws Exception {
        int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
        if (count < 1) {
            throw new IllegalArgumentException("Buy one at least");
        }
        if (count > sku.getInt("stock")) {
            throw new IllegalArgumentException("Only " + sku.getInt("stock") + " left in stock");
        }
        return count;
    }

    /** The user's receiver of ReceiverId. */
    private static JSONObject receiver(StubServer.User user, Map<String, String> q) throws Exception {
        for (int i = 0; i < user.addresses.length(); i++) {
            if (String.valueOf(user.addresses.getJSONObject(i).getInt("id")).equals(q.get("ReceiverId"))) {
                return user.addresses.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("Choose a receiver address");
    }

    /** Subtotal, promotion, freight (by the receiver's province) and total of count pieces. */
    private static JSONObject prices(JSONObject data, JSONObject item, JSONObject sku, int count, JSONObject receiver) throws Exception {
        double subtotal = sku.getDouble("price") * count;
        JSONObject promotion = item.optJSONObject("promotion");
        double discount = promotion != null && count >= promotion.getInt("minCount") ? promotion.getDouble("amount") : 0;
        double freight = 0;
        if (receiver != null && !item.optBoolean("freeShipping")) {
            freight = Double.parseDouble(data.getJSONObject("freight").optString(String.valueOf(receiver.getInt("areaId") / 10000), data.getString("otherFreight")));
        }
        return new JSONObject().put("subtotal", subtotal).put("discount", discount).put("freight", freight)
                .put("total", Math.max(0, subtotal - discount + freight));
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }
}
