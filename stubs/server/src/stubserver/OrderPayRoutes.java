/*
 * Part of the stand-in server (not the real one): the order submit and pay paths. The items, their
 * SKUs, prices and stock are the shop's catalogue (ShopRoutes), the usable coupons the user's
 * wallet (CouponRoutes), the receivers StubServer.User.addresses (AddressRoutes keeps them); the
 * orders placed go to the user's order book (StubServer.User.orders, see OrdersRoutes). Freight
 * rules, the ways to pay and the pay items come from data/orderpay.json; the order identities
 * handed out and the pay orders are state in memory.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class OrderPayRoutes {
    /** The ways to pay. */
    static JSONArray payTypes;
    private static final Map<String, JSONArray> payments = new HashMap<>();
    private static final Map<String, Set<String>> identities = new HashMap<>();
    private static int nextTid = 1001;
    private static int nextPayment = 1;

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("orderpay.json"));
        String currency = data.getString("currency");
        payTypes = data.getJSONArray("payTypes");

        // The confirm page: the item at its count, the user's default receiver and usable coupons.
        s.route("/weshop/order/WsOrderConfirm", q -> {
            StubServer.User user = s.user(q);
            JSONObject item = ShopRoutes.item(q);
            JSONObject sku = sku(item, q);
            int count = count(sku, q);
            JSONObject receiver = null;
            for (int i = 0; i < user.addresses.length(); i++) {
                if (receiver == null || user.addresses.getJSONObject(i).optBoolean("isDefault")) {
                    receiver = user.addresses.getJSONObject(i);
                }
            }
            JSONObject prices = prices(data, item, sku, count, receiver);
            // The wallet's cash coupons: above a threshold (type 1) or at any amount (type 3).
            JSONArray coupons = new JSONArray().put(new JSONObject().put("id", -1).put("type", 0));
            for (JSONObject coupon : CouponRoutes.usable(user, prices.getDouble("subtotal"))) {
                if (coupon.getInt("type") == 1) {
                    String limit = money(coupon.has("limit") ? coupon.getJSONObject("limit").getDouble("amount") : 0);
                    coupons.put(new JSONObject().put("id", coupon.getInt("id")).put("type", coupon.has("limit") ? 1 : 3)
                            .put("amount", new JSONObject().put("value", coupon.getString("faceValue")).put("text", currency + coupon.getString("faceValue") + " off"))
                            .put("threshold", new JSONObject().put("value", limit).put("text", "Orders over " + currency + limit)));
                }
            }
            String identity = UUID.randomUUID().toString();
            identities.computeIfAbsent(user.loginString, k -> new HashSet<>()).add(identity);
            JSONObject shop = ShopRoutes.shop(item.get("shopId"));
            return StubServer.ok(new JSONObject()
                    .put("itemInfo", new JSONObject().put("itemId", item.getLong("id")).put("skuId", sku.getLong("id"))
                            .put("itemParam", "ItemID=" + item.getLong("id")).put("title", item.getString("title"))
                            .put("skuText", sku.getString("name")).put("stock", sku.getInt("stock")).put("buyCount", count)
                            .put("price", new JSONObject().put("value", sku.getString("price")).put("text", currency + sku.getString("price"))))
                    .put("orderInfo", new JSONObject().put("hasAddress", user.addresses.length() > 0).put("receiver", receiver)
                            .put("coupons", coupons).put("orderIdentity", identity).put("couponTip", data.getString("couponTip"))
                            .put("sellers", new JSONArray().put(new JSONObject().put("payeeUid", shop.getLong("payeeUid")).put("ownerUid", shop.getLong("ownerUid"))))
                            .put("action", data.getJSONObject("terms")).put("deliver", "express").put("totalLabel", "Total: " + currency)
                            .put("freight", new JSONObject().put("value", money(prices.getDouble("freight"))))
                            .put("discount", new JSONObject().put("value", money(prices.getDouble("discount"))))));
        });

        // The promotion and freight for a count and a receiver of the user.
        s.route("/weshop/order/WsOrderPriceCalculator", q -> {
            JSONObject item = ShopRoutes.item(q);
            JSONObject sku = sku(item, q);
            JSONObject prices = prices(data, item, sku, count(sku, q), receiver(s.user(q), q));
            String discount = money(prices.getDouble("discount"));
            return StubServer.ok(new JSONObject()
                    .put("discount", new JSONObject().put("count", prices.getDouble("discount") > 0 ? count(sku, q) : 0)
                            .put("amount", new JSONObject().put("value", discount)).put("info", new JSONObject().put("title", discount)))
                    .put("freight", new JSONObject().put("amount", new JSONObject().put("value", money(prices.getDouble("freight")))))
                    .put("coupon", new JSONObject().put("type", 0)));
        });

        // A new unpaid order (paid already when it costs nothing); its stock is taken off, its
        // coupon out of the wallet.
        s.route("/weshop/order/WsOrderSubmit", q -> {
            StubServer.User user = s.user(q);
            Set<String> issued = identities.getOrDefault(user.loginString, new HashSet<>());
            if (!issued.remove(q.getOrDefault("OrderIdentity", ""))) {
                throw new IllegalArgumentException("This order was submitted already");
            }
            JSONObject item = ShopRoutes.item(q);
            JSONObject sku = sku(item, q);
            int count = count(sku, q);
            JSONObject receiver = receiver(user, q);
            JSONObject prices = prices(data, item, sku, count, receiver);
            double total = prices.getDouble("total");
            int couponId = Integer.parseInt(q.getOrDefault("couponId", "-1"));
            for (JSONObject coupon : CouponRoutes.usable(user, prices.getDouble("subtotal"))) {
                if (coupon.getInt("id") == couponId && coupon.getInt("type") == 1) {
                    total = Math.max(0, total - coupon.getDouble("faceValue"));
                    CouponRoutes.wallet(user).coupons.remove(coupon);
                }
            }
            sku.put("stock", sku.getInt("stock") - count);
            JSONObject order = order(user, item.get("shopId"), receiver, new JSONArray().put(ShopRoutes.line(item, sku, count)), total, couponId)
                    .put("comment", q.getOrDefault("BuyComment", ""));
            return StubServer.ok(new JSONObject().put("tid", order.getLong("id")).put("needPay", total > 0).put("payTypeList", payTypes));
        });

        // One unpaid order per shop of the checked cart lines, which leave the cart. Group n (from 0)
        // takes the promotion counponId_n, and line id its note sellerComment_id; each order costs
        // what the order cart showed for its shop (CartRoutes.total).
        Set<String> cartIdentities = new HashSet<>();
        s.route("/weshop/order/WsOrderCartSubmit", q -> {
            StubServer.User user = s.user(q);
            if (!cartIdentities.add(q.getOrDefault("OrderIdentity", ""))) {
                throw new IllegalArgumentException("This order was submitted already");
            }
            JSONObject receiver = receiver(user, q);
            Map<String, List<JSONObject>> byShop = new java.util.LinkedHashMap<>();
            JSONArray kept = new JSONArray();
            for (int i = 0; i < user.cart.length(); i++) {
                JSONObject line = user.cart.getJSONObject(i);
                if (line.optBoolean("checked", true)) {
                    byShop.computeIfAbsent(line.optString("shopId"), k -> new ArrayList<>()).add(line);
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
            for (Map.Entry<String, List<JSONObject>> shop : byShop.entrySet()) {
                for (JSONObject line : shop.getValue()) {
                    line.put("comment", q.getOrDefault("sellerComment_" + line.getInt("id"), ""));
                }
                int promotionId = Integer.parseInt(q.getOrDefault("counponId_" + n++, "-1"));
                double sum = CartRoutes.total(shop.getKey(), shop.getValue(), receiver, promotionId);
                JSONObject order = order(user, shop.getKey(), receiver, new JSONArray(shop.getValue()), sum, promotionId);
                tids.append(tids.length() == 0 ? "" : ",").append(order.getLong("id"));
                total += sum;
            }
            return StubServer.ok(new JSONObject().put("tids", tids.toString()).put("needPay", total > 0).put("payTypes", payTypes));
        });

        // The pay order for unpaid orders of the user (TID, or the comma-separated TIDs).
        s.route("/weshop/order/WsOrderPay", q -> {
            StubServer.User user = s.user(q);
            JSONArray paid = matching(user, q);
            double amount = 0;
            for (int i = 0; i < paid.length(); i++) {
                if (paid.getJSONObject(i).getInt("state") != OrdersRoutes.UNPAID) {
                    throw new IllegalArgumentException("Order " + paid.getJSONObject(i).getLong("id") + " is not to be paid");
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
                paid &= checked.getJSONObject(i).getInt("state") != OrdersRoutes.UNPAID;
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

    /**
     * A new order of goods from the shop of shopId in the user's book: unpaid, or to ship when it
     * costs nothing.
     */
    private static JSONObject order(StubServer.User user, Object shopId, JSONObject receiver, JSONArray goods, double total, int couponId) throws Exception {
        JSONObject shop = ShopRoutes.shop(shopId);
        JSONObject order = new JSONObject().put("id", nextTid++).put("state", total > 0 ? OrdersRoutes.UNPAID : OrdersRoutes.TO_SHIP)
                .put("shopName", shop.getString("name")).put("sellerUid", shop.optLong("ownerUid"))
                .put("receiver", receiver.getString("name") + ", " + receiver.getString("address")).put("payment", "Online payment")
                .put("total", total).put("couponId", couponId).put("goods", goods).put("packages", new JSONArray());
        user.orders.put(order);
        return order;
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
        for (int i = 0; i < user.orders.length(); i++) {
            if (tids.contains(String.valueOf(user.orders.getJSONObject(i).getLong("id")))) {
                found.put(user.orders.getJSONObject(i));
            }
        }
        return found;
    }

    /** The sku of SkuID (or SkuId); without one, the item's first. */
    private static JSONObject sku(JSONObject item, Map<String, String> q) throws Exception {
        String id = q.getOrDefault("SkuID", q.getOrDefault("SkuId", ""));
        JSONArray skus = item.getJSONArray("skus");
        for (int i = 0; i < skus.length(); i++) {
            if (id.isEmpty() || String.valueOf(skus.getJSONObject(i).getLong("id")).equals(id)) {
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
