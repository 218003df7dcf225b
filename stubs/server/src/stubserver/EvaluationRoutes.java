/*
 * Stand-in for the app's server (not the real one), area "evaluation": the comments of the items
 * in data/evaluation.json (newest first, paged, all or only the user's own), comments and replies
 * that users write, pictures they upload (POST), and each user's orders of data/evaluation.json
 * (a copy per user) that an evaluation finishes or a dispute marks disputed. State in memory.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EvaluationRoutes {
    private static final Map<StubServer, EvaluationRoutes> BY_SERVER = new WeakHashMap<>();
    private final JSONObject data;
    /** Every comment, newest first. */
    public final List<JSONObject> comments = new ArrayList<>();
    /** Uploaded pictures by id: their file names and bytes. */
    public final Map<Long, byte[]> pictures = new HashMap<>();
    private final Map<Long, String> pictureNames = new HashMap<>();
    /** Each user's orders by id: state "received", "finished" (with its evaluation) or "disputed". */
    private final Map<StubServer.User, Map<String, JSONObject>> orders = new HashMap<>();
    /** Numeric user ids, by name. */
    private final Map<String, Long> ids = new HashMap<>();
    private long lastId = 100;

    private EvaluationRoutes(JSONObject data) throws Exception {
        this.data = data;
        JSONObject people = data.getJSONObject("people");
        for (String name : people.keySet()) {
            ids.put(name, people.getLong(name));
        }
        JSONArray seed = data.getJSONArray("comments");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject c = seed.getJSONObject(i);
            comments.add(0, comment(c.getLong("shopId"), c.getLong("itemId"), c.getString("author"), c.getString("time"),
                    c.getString("content"), c.getJSONArray("images"), "", null));
        }
    }

    static void register(StubServer s) throws Exception {
        EvaluationRoutes e = new EvaluationRoutes(new JSONObject(s.read("evaluation.json")));
        BY_SERVER.put(s, e);
        // The shop's item page asks without a ShopID: its comments are ShopRoutes' ones.
        s.route("/weshop/comment/WsCommentList", q -> q.containsKey("ShopID") ? e.list(s.user(q), q)
                : StubServer.ok(new JSONObject().put("comments", ShopRoutes.comments(Long.parseLong(q.get("ItemID")), ShopRoutes.uid(s, q)))));
        // The shop's item page sends its comments here too, with "msg": ShopRoutes answers those.
        StubServer.Route[] shopComments = new StubServer.Route[1];
        shopComments[0] = s.route("/weshop/comment/WsCommentAdd", q -> {
            if (q.containsKey("msg")) {
                return shopComments[0].answer(q);
            }
            StubServer.User user = s.user(q);
            String text = q.getOrDefault("Content", "").trim();
            if (text.isEmpty()) {
                throw new IllegalArgumentException("Please write something");
            }
            JSONObject c = e.add(user, Long.parseLong(q.getOrDefault("ShopID", "0")), Long.parseLong(q.getOrDefault("ItemID", "0")),
                    text, Long.parseLong(q.getOrDefault("ReplyID", "0")), q.getOrDefault("PicIds", ""));
            return StubServer.ok(new JSONObject().put("comment", c));
        });
        s.route("/weshop/upload/WsPicUpload", q -> {
            s.user(q);
            byte[] bytes = Base64.getDecoder().decode(q.getOrDefault("Pic", ""));
            if (bytes.length == 0) {
                throw new IllegalArgumentException("No picture");
            }
            long id = e.pictures.size() + 1;
            e.pictures.put(id, bytes);
            e.pictureNames.put(id, q.getOrDefault("PicFileName", ""));
            return StubServer.ok(new JSONObject().put("pics", new JSONArray().put(new JSONObject().put("id", id))));
        });
        s.route("/weshop/order/WsOrderFinish", q -> {
            StubServer.User user = s.user(q);
            JSONObject order = e.receivedOrder(user, q.getOrDefault("OID", ""));
            String text = q.getOrDefault("msg", "").trim();
            order.put("state", "finished").put("evaluation", text).put("picIds", q.getOrDefault("PicIds", ""));
            if (!text.isEmpty()) {
                e.add(user, order.getLong("shopId"), order.getLong("itemId"), text, 0, q.getOrDefault("PicIds", ""));
            }
            return StubServer.ok(new JSONObject());
        });
        s.route("/weshop/order/WsOrderArgue", q -> {
            StubServer.User user = s.user(q);
            JSONObject order = e.receivedOrder(user, q.getOrDefault("OID", ""));
            String text = q.getOrDefault("msg", "").trim();
            if (text.isEmpty()) {
                throw new IllegalArgumentException("Please tell us what went wrong");
            }
            order.put("state", "disputed").put("dispute", text);
            return StubServer.ok(new JSONObject());
        });
    }

    public static EvaluationRoutes of(StubServer s) {
        return BY_SERVER.get(s);
    }

    /** The user's orders by id, copied from the data at the user's first visit. */
    public Map<String, JSONObject> orders(StubServer.User user) throws Exception {
        Map<String, JSONObject> mine = orders.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            JSONArray all = data.getJSONArray("orders");
            for (int i = 0; i < all.length(); i++) {
                JSONObject order = new JSONObject(all.getJSONObject(i).toString()).put("state", "received");
                mine.put(order.getString("id"), order);
            }
            orders.put(user, mine);
        }
        return mine;
    }

    private JSONObject receivedOrder(StubServer.User user, String id) throws Exception {
        JSONObject order = orders(user).get(id);
        if (order == null) {
            throw new IllegalArgumentException("No such order");
        }
        if (!order.getString("state").equals("received")) {
            throw new IllegalArgumentException("This order is " + order.getString("state") + " already");
        }
        return order;
    }

    private long id(String name) {
        return ids.computeIfAbsent(name, n -> ++lastId);
    }

    private JSONObject comment(long shopId, long itemId, String author, String time, String content, JSONArray images,
            String picIds, JSONObject replyTo) throws Exception {
        return new JSONObject().put("commentId", comments.size() + 1).put("shopId", shopId).put("itemId", itemId)
                .put("userId", id(author)).put("nickname", author).put("time", time).put("content", content)
                .put("images", images).put("picIds", picIds)
                .put("reply", replyTo == null ? "" : replyTo.getString("nickname"));
    }

    private JSONObject add(StubServer.User user, long shopId, long itemId, String text, long replyId, String picIds) throws Exception {
        JSONObject item = data.getJSONObject("items").optJSONObject(String.valueOf(itemId));
        if (item == null || item.getLong("shopId") != shopId) {
            throw new IllegalArgumentException("No such item");
        }
        JSONObject replyTo = null;
        for (JSONObject c : comments) {
            if (c.getLong("commentId") == replyId) {
                replyTo = c;
            }
        }
        if (replyId != 0 && replyTo == null) {
            throw new IllegalArgumentException("That comment is gone");
        }
        JSONObject c = comment(shopId, itemId, user.name, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), text,
                new JSONArray(), picIds, replyTo);
        comments.add(0, c);
        return c;
    }

    /** One page of an item's comments, newest first; self=1 keeps the user's own. */
    private JSONObject list(StubServer.User user, Map<String, String> q) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : comments) {
            if (String.valueOf(c.getLong("shopId")).equals(q.get("ShopID")) && String.valueOf(c.getLong("itemId")).equals(q.get("ItemID"))
                    && (!"1".equals(q.get("self")) || c.getString("nickname").equals(user.name))) {
                found.add(c);
            }
        }
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, found.size()); i++) {
            shown.put(found.get(i));
        }
        return StubServer.ok(new JSONObject().put("comments", shown)
                .put("paging", new JSONObject().put("page", page).put("pageCount", Math.max(1, (found.size() + size - 1) / size))));
    }
}
