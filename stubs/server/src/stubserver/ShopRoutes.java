/*
 * Stand-in for the app's server (not the real one), the shop: a shop's home and the search of its
 * items (by category, tag and words, a page at a time), an item's detail with its comments, the
 * comments and replies users post and delete, and adding an item's SKU to the user's cart. Data:
 * data/shop.json; comments and carts are kept in memory.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class ShopRoutes {
    /** The shop data of the server last started; tests may change it. */
    public static JSONObject shop;
    /** The comments of every item, newest first. */
    public static final List<JSONObject> comments = new ArrayList<>();
    private static final Map<StubServer.User, Long> uids = new IdentityHashMap<>();
    private static long nextCommentId;

    static void register(StubServer s) throws Exception {
        shop = new JSONObject(s.read("shop.json"));
        comments.clear();
        uids.clear();
        nextCommentId = 1;
        JSONArray people = shop.getJSONArray("comments");
        for (int i = 0; i < people.length(); i++) {
            JSONObject c = people.getJSONObject(i);
            JSONObject who = person(c.getLong("uid"));
            comments.add(new JSONObject(c.toString()).put("commentId", nextCommentId++)
                    .put("nickname", who.getString("nickname")).put("avatarUrl", who.getString("avatarUrl"))
                    .put("vipLevel", who.getInt("vipLevel")));
        }
        s.route("/weshop/shop/wsindex", q -> {
            JSONObject home = find(shop.getJSONArray("shops"), q.getOrDefault("ShopID", ""));
            return StubServer.ok(page(q, 0, "", "", 0)).put("name", home.getString("name"))
                    .put("categories", home.getJSONArray("categories")).put("tags", home.getJSONArray("tags"));
        });
        s.route("/weshop/shop/WsSearchItems", q -> StubServer.ok(page(q, Long.parseLong(q.getOrDefault("cid", "0")),
                q.getOrDefault("tag", ""), q.getOrDefault("keywords", ""), Integer.parseInt(q.getOrDefault("CurrentPage", "0")))));
        s.route("/weshop/item/WsItemDetails", q -> {
            JSONObject item = find(shop.getJSONArray("items"), q.getOrDefault("ItemID", ""));
            JSONArray users = new JSONArray();
            JSONArray buyers = shop.getJSONObject("buyers").optJSONArray(item.getString("id"));
            for (int i = 0; buyers != null && i < buyers.length(); i++) {
                users.put(new JSONObject().put("uid", buyers.getLong(i)).put("imageUrl", person(buyers.getLong(i)).getString("avatarUrl")));
            }
            return StubServer.ok(new JSONObject().put("itemId", item.get("id")).put("title", item.get("title"))
                    .put("price", item.get("price")).put("skus", item.get("skus")).put("detailImages", item.get("detailImages"))
                    .put("album", new JSONObject().put("pics", item.get("pics"))).put("users", users)
                    .put("settings", new JSONObject().put("cartEnabled", true))
                    .put("buyAction", new JSONObject().put("actionType", 230).put("actionParam", "&ItemID=" + item.get("id")))
                    .put("comments", comments(item.getLong("id"), uid(s, q))));
        });
        s.route("/weshop/comment/WsCommentAdd", q -> {
            StubServer.User user = s.user(q);
            JSONObject item = find(shop.getJSONArray("items"), q.getOrDefault("ItemID", ""));
            String msg = q.getOrDefault("msg", "").trim();
            if (msg.isEmpty()) {
                throw new IllegalArgumentException("Please write something");
            }
            comments.add(0, new JSONObject().put("commentId", nextCommentId++).put("itemId", item.getLong("id"))
                    .put("uid", uid(s, q)).put("nickname", user.name).put("avatarUrl", "/img/icon.png").put("vipLevel", 0)
                    .put("content", msg).put("tag", "").put("images", new JSONArray())
                    .put("replyUid", Long.parseLong(q.getOrDefault("ReplyUid", "0")))
                    .put("replyCommentId", Long.parseLong(q.getOrDefault("ReplyCommentID", "0"))));
            return StubServer.ok(new JSONObject().put("comments", comments(item.getLong("id"), uid(s, q))));
        });
        s.route("/weshop/comment/WsCommentDelete", q -> {
            s.user(q);
            long uid = uid(s, q);
            for (JSONObject c : comments) {
                if (String.valueOf(c.getLong("commentId")).equals(q.getOrDefault("CommentID", ""))) {
                    if (c.getLong("uid") != uid) {
                        throw new IllegalArgumentException("Only your own comments can be deleted");
                    }
                    comments.remove(c);
                    return StubServer.ok(new JSONObject());
                }
            }
            throw new IllegalArgumentException("No such comment");
        });
        s.route("/weshop/order/WsShopCartAdd", q -> {
            JSONArray cart = s.user(q).cart;
            JSONObject item = find(shop.getJSONArray("items"), q.getOrDefault("ItemID", ""));
            JSONObject sku = find(item.getJSONArray("skus"), q.getOrDefault("SkuID", ""));
            int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
            for (int i = 0; i < cart.length(); i++) {
                JSONObject line = cart.getJSONObject(i);
                if (line.getLong("skuId") == sku.getLong("id")) {
                    count += line.getInt("count");
                    cart.remove(i);
                    break;
                }
            }
            if (count > sku.getInt("stock")) {
                throw new IllegalArgumentException("Only " + sku.getInt("stock") + " left");
            }
            cart.put(new JSONObject().put("id", item.get("id") + "-" + sku.get("id")).put("shopId", item.get("shopId"))
                    .put("itemId", item.get("id")).put("skuId", sku.get("id")).put("title", item.get("title"))
                    .put("spec", sku.get("name")).put("price", sku.get("price")).put("image", item.getJSONArray("pics").get(0))
                    .put("count", count));
            return StubServer.ok(new JSONObject().put("count", cart.length()));
        });
    }

    /** The entry of list whose "id" is id. */
    private static JSONObject find(JSONArray list, String id) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.getJSONObject(i).get("id")).equals(id)) {
                return list.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("Not found: " + id);
    }

    private static JSONObject person(long uid) throws Exception {
        JSONArray people = shop.getJSONArray("people");
        for (int i = 0; i < people.length(); i++) {
            if (people.getJSONObject(i).getLong("uid") == uid) {
                return people.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("No such person: " + uid);
    }

    /** The user's number, given at its first request here; 0 for no login. */
    static long uid(StubServer s, Map<String, String> q) {
        StubServer.User user = s.users.get(q.getOrDefault("LoginStr", ""));
        if (user == null) {
            return 0;
        }
        uids.putIfAbsent(user, 1000L + uids.size() + 1);
        return uids.get(user);
    }

    static JSONArray comments(long itemId, long uid) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : comments) {
            if (c.getLong("itemId") == itemId) {
                list.put(new JSONObject(c.toString()).put("userId", c.getLong("uid")).put("homepageUid", c.getLong("uid"))
                        .put("deletable", uid != 0 && c.getLong("uid") == uid));
            }
        }
        return list;
    }

    /**
     * The page after page held (0: none yet) of the shop's items in category cid (0: all) with
     * tag (empty: any) whose title holds words, as item tiles.
     */
    private static JSONObject page(Map<String, String> q, long cid, String tag, String words, int held) throws Exception {
        String shopId = q.getOrDefault("ShopID", "");
        find(shop.getJSONArray("shops"), shopId);
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        JSONArray all = shop.getJSONArray("items");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (String.valueOf(item.get("shopId")).equals(shopId) && (cid == 0 || item.getLong("cid") == cid)
                    && (tag.isEmpty() || item.getJSONArray("tags").toString().contains("\"" + tag + "\""))
                    && item.getString("title").toLowerCase().contains(words.trim().toLowerCase())) {
                found.add(item);
            }
        }
        JSONArray items = new JSONArray();
        for (int i = held * size; i < Math.min((held + 1) * size, found.size()); i++) {
            JSONObject item = found.get(i);
            items.put(new JSONObject().put("title", item.get("title")).put("price", item.get("price"))
                    .put("images", item.get("pics")).put("action", new JSONObject().put("title", item.get("title"))
                            .put("actionType", 1301).put("actionParam", "&ItemID=" + item.get("id"))));
        }
        return new JSONObject().put("items", items).put("paging", new JSONObject().put("currentPage", held + 1)
                .put("pageCount", Math.max(1, (found.size() + size - 1) / size)));
    }
}
