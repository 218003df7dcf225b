/*
 * Stand-in for the app's server (not the real one), the shop: the shops and the one catalogue of
 * items, SKUs, prices and stock (data/shop.json); a shop's home and the search of its items (by
 * category, tag and words, a page at a time), an item's detail, the one comment store of the items
 * (newest first, paged, all or the user's own; comments, replies and evaluations that users post,
 * with the pictures they upload, and delete), and adding an item's SKU to the user's cart.
 * Comments, pictures, stock and carts are kept in memory.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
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
            JSONObject home = shop(q.getOrDefault("ShopID", ""));
            return StubServer.ok(page(q, 0, "", "", 0)).put("name", home.getString("name"))
                    .put("categories", home.getJSONArray("categories")).put("tags", home.getJSONArray("tags"));
        });
        s.route("/weshop/shop/WsSearchItems", q -> StubServer.ok(page(q, Long.parseLong(q.getOrDefault("cid", "0")),
                q.getOrDefault("tag", ""), q.getOrDefault("keywords", ""), Integer.parseInt(q.getOrDefault("CurrentPage", "0")))));
        s.route("/weshop/item/WsItemDetails", q -> {
            JSONObject item = item(q);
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
        // An item's comments, a page at a time; self=1 keeps the user's own.
        s.route("/weshop/comment/WsCommentList", q -> {
            JSONArray all = comments(item(q).getLong("id"), uid(s, q)), found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (!"1".equals(q.get("self")) || all.getJSONObject(i).getBoolean("deletable")) {
                    found.put(all.get(i));
                }
            }
            int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
            JSONArray shown = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, found.length()); i++) {
                shown.put(found.get(i));
            }
            return StubServer.ok(new JSONObject().put("comments", shown)
                    .put("paging", new JSONObject().put("page", page).put("pageCount", Math.max(1, (found.length() + size - 1) / size))));
        });
        // The item page sends msg and ReplyCommentID; the comment list and the evaluation of an item
        // send Content, ReplyID and PicIds.
        s.route("/weshop/comment/WsCommentAdd", q -> {
            long itemId = item(q).getLong("id");
            add(s, q, itemId, q.getOrDefault("msg", q.getOrDefault("Content", "")));
            JSONArray list = comments(itemId, uid(s, q));
            return StubServer.ok(new JSONObject().put("comment", list.get(0)).put("comments", list));
        });
        s.route("/weshop/upload/WsPicUpload", q -> {
            s.user(q);
            byte[] bytes = Base64.getDecoder().decode(q.getOrDefault("Pic", ""));
            if (bytes.length == 0) {
                throw new IllegalArgumentException("No picture");
            }
            int id = s.uploads.size() + 1;
            s.uploads.put("/upload/" + id, bytes);
            return StubServer.ok(new JSONObject().put("pics", new JSONArray().put(new JSONObject().put("id", id))));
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
            JSONObject item = item(q);
            JSONObject sku = find(item.getJSONArray("skus"), q.getOrDefault("SkuID", ""));
            int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
            for (int i = 0; i < cart.length(); i++) {
                JSONObject line = cart.getJSONObject(i);
                if (line.getLong("id") == sku.getLong("id")) {
                    count += line.getInt("count");
                    cart.remove(i);
                    break;
                }
            }
            if (count > sku.getInt("stock")) {
                throw new IllegalArgumentException("Only " + sku.getInt("stock") + " left");
            }
            cart.put(line(item, sku, count));
            return StubServer.ok(new JSONObject().put("count", cart.length()));
        });
    }

    /**
     * A cart line, and a line of an order's goods: count of the item's sku, its id the sku's. The
     * order cart adds the user's note as "comment".
     */
    static JSONObject line(JSONObject item, JSONObject sku, int count) throws Exception {
        return new JSONObject().put("id", sku.get("id")).put("shopId", item.get("shopId")).put("itemId", item.get("id"))
                .put("title", item.get("title")).put("spec", sku.get("name")).put("price", sku.get("price"))
                .put("icon", item.getJSONArray("pics").get(0)).put("count", count).put("checked", true);
    }

    /** The item of ItemID (or ItemId). */
    static JSONObject item(Map<String, String> q) throws Exception {
        return find(shop.getJSONArray("items"), q.getOrDefault("ItemID", q.getOrDefault("ItemId", "")));
    }

    /** The shop of this id. */
    static JSONObject shop(Object id) throws Exception {
        return find(shop.getJSONArray("shops"), String.valueOf(id));
    }

    /**
     * The user's comment on the item (the text trimmed, with the uploaded pictures of PicIds), or
     * a reply to the comment of ReplyCommentID or ReplyID, on top of the store.
     */
    static void add(StubServer s, Map<String, String> q, long itemId, String text) throws Exception {
        StubServer.User user = s.user(q);
        if (text.trim().isEmpty()) {
            throw new IllegalArgumentException("Please write something");
        }
        long replyId = Long.parseLong(q.getOrDefault("ReplyCommentID", q.getOrDefault("ReplyID", "0")));
        JSONObject c = new JSONObject().put("commentId", nextCommentId++).put("itemId", itemId).put("uid", uid(s, q))
                .put("nickname", user.name).put("avatarUrl", "/img/icon.png").put("vipLevel", 0).put("content", text.trim())
                .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("images", new JSONArray())
                .put("replyUid", 0).put("replyCommentId", replyId).put("reply", "");
        for (JSONObject r : comments) {
            if (r.getLong("commentId") == replyId) {
                c.put("replyUid", r.getLong("uid")).put("reply", r.getString("nickname"));
            }
        }
        if (replyId != 0 && c.getString("reply").isEmpty()) {
            throw new IllegalArgumentException("That comment is gone");
        }
        for (String id : q.getOrDefault("PicIds", "").split(",")) {
            if (s.uploads.containsKey("/upload/" + id)) {
                c.getJSONArray("images").put("/upload/" + id);
            }
        }
        comments.add(0, c);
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
