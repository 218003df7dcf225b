/*
 * Part of the stand-in server (not the real one): messages between users (and the friends of
 * data/messages.json), kept per user in memory, and the posts of a user's friends, paged.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessageRoutes {
    /** One message; a user's id is the user's name. */
    static final class Message {
        int id;
        String from;
        String to;
        String content;
        String time;
        int productId;
        boolean read;
    }

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("messages.json"));
        Map<String, JSONObject> friends = new HashMap<>();
        for (int i = 0; i < data.getJSONArray("friends").length(); i++) {
            friends.put(data.getJSONArray("friends").getJSONObject(i).getString("id"), data.getJSONArray("friends").getJSONObject(i));
        }
        Map<Integer, JSONObject> products = new HashMap<>();
        for (int i = 0; i < data.getJSONArray("products").length(); i++) {
            products.put(data.getJSONArray("products").getJSONObject(i).getInt("id"), data.getJSONArray("products").getJSONObject(i));
        }
        List<Message> messages = new ArrayList<>();
        Set<String> seeded = new HashSet<>();

        // The user of the request; the friends' messages of the data reach a user when first seen.
        Me me = q -> {
            String id = s.user(q).name;
            if (seeded.add(id)) {
                for (int i = 0; i < data.getJSONArray("conversations").length(); i++) {
                    JSONObject conversation = data.getJSONArray("conversations").getJSONObject(i);
                    JSONArray list = conversation.getJSONArray("messages");
                    for (int j = 0; j < list.length(); j++) {
                        boolean in = list.getJSONObject(j).getString("dir").equals("in");
                        add(messages, in ? conversation.getString("with") : id, in ? id : conversation.getString("with"),
                                list.getJSONObject(j).getString("content"), list.getJSONObject(j).getString("time"),
                                list.getJSONObject(j).getInt("productId"));
                    }
                }
            }
            return id;
        };

        s.route("/weshop/user/WsMsgLastList", q -> {
            String id = me.of(q);
            // The last message with each partner, newest first by time (then by arrival).
            List<Message> newest = new ArrayList<>(messages);
            newest.sort(Comparator.comparing((Message m) -> m.time).thenComparingInt(m -> m.id).reversed());
            Map<String, Message> last = new LinkedHashMap<>();
            for (Message m : newest) {
                if (m.from.equals(id) || m.to.equals(id)) {
                    last.putIfAbsent(m.from.equals(id) ? m.to : m.from, m);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, Message> entry : last.entrySet()) {
                JSONObject partner = person(s, friends, entry.getKey());
                int unread = 0;
                for (Message m : messages) {
                    if (m.to.equals(id) && m.from.equals(entry.getKey()) && !m.read) {
                        unread++;
                    }
                }
                rows.add(new JSONObject().put("id", entry.getValue().id).put("userId", entry.getKey())
                        .put("name", partner.getString("name")).put("avatarUrl", partner.getString("avatar"))
                        .put("unreadCount", unread).put("content", entry.getValue().content).put("time", entry.getValue().time));
            }
            int size = size(q, 20);
            int page = page(q);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                list.put(rows.get(i));
            }
            return StubServer.ok(new JSONObject().put("messages", list)
                    .put("paging", new JSONObject().put("page", page).put("pageCount", (rows.size() + size - 1) / size)));
        });

        // A page of the conversation with TargetID, newest first; all its messages to the user are read then.
        s.route("/weshop/user/WsMsgList", q -> {
            String id = me.of(q);
            String target = q.getOrDefault("TargetID", "");
            if (person(s, friends, target) == null) {
                return StubServer.failure("No such user");
            }
            List<Message> all = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.from.equals(id) && m.to.equals(target) || m.from.equals(target) && m.to.equals(id)) {
                    all.add(m);
                    if (m.to.equals(id)) {
                        m.read = true;
                    }
                }
            }
            int size = size(q, 10);
            int page = page(q);
            JSONArray list = new JSONArray();
            JSONArray shown = new JSONArray();
            Set<Integer> productIds = new HashSet<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Message m = all.get(i);
                list.put(item(s, friends, m, id));
                if (m.productId != 0 && productIds.add(m.productId)) {
                    shown.put(products.get(m.productId));
                }
            }
            return StubServer.ok(new JSONObject().put("messages", list).put("products", shown)
                    .put("paging", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (all.size() + size - 1) / size))));
        });

        s.route("/weshop/user/WsMsgAdd", q -> {
            String id = me.of(q);
            String target = q.getOrDefault("TargetID", "");
            String text = q.getOrDefault("Msg", "").trim();
            if (text.isEmpty()) {
                return StubServer.failure("Please write a message first.");
            }
            if (target.equals(id) || person(s, friends, target) == null) {
                return StubServer.failure("No such user");
            }
            Message m = add(messages, id, target, text, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 0);
            return StubServer.ok(new JSONObject().put("item", item(s, friends, m, id)));
        });

        // The posts of the friends, newest first.
        s.route("/weshop/user/WsFriendDynamic", q -> {
            s.user(q);
            List<JSONObject> posts = new ArrayList<>();
            for (int i = 0; i < data.getJSONArray("posts").length(); i++) {
                posts.add(data.getJSONArray("posts").getJSONObject(i));
            }
            posts.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
            int size = size(q, 20);
            int page = page(q);
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(posts.size(), page * size); i++) {
                JSONObject post = posts.get(i);
                JSONObject author = friends.get(post.getString("author"));
                items.put(new JSONObject(post.toString()).put("name", author.getString("name")).put("avatar", author.getString("avatar"))
                        .put("detail", new JSONObject().put("target", post.has("target") ? post.getJSONObject("target") : JSONObject.NULL)));
            }
            return StubServer.ok(new JSONObject().put("items", items)
                    .put("pageInfo", new JSONObject().put("page", page).put("pageCount", (posts.size() + size - 1) / size)));
        });
    }

    /** Finds the user of a request. */
    interface Me {
        String of(Map<String, String> query) throws Exception;
    }

    static Message add(List<Message> messages, String from, String to, String content, String time, int productId) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.from = from;
        m.to = to;
        m.content = content;
        m.time = time;
        m.productId = productId;
        messages.add(m);
        return m;
    }

    /** A friend of the data or a user of the server, with name and avatar; null for neither. */
    static JSONObject person(StubServer s, Map<String, JSONObject> friends, String id) throws Exception {
        if (friends.containsKey(id)) {
            return friends.get(id);
        }
        synchronized (s.users) {
            for (StubServer.User user : s.users.values()) {
                if (user.name.equals(id)) {
                    return new JSONObject().put("name", user.name).put("avatar", "/img/icon.png");
                }
            }
        }
        return null;
    }

    static JSONObject item(StubServer s, Map<String, JSONObject> friends, Message m, String me) throws Exception {
        return new JSONObject().put("messageId", m.id).put("outgoing", m.from.equals(me)).put("senderId", m.from)
                .put("avatarUrl", person(s, friends, m.from).getString("avatar")).put("content", m.content)
                .put("time", m.time).put("productId", m.productId);
    }

    static int size(Map<String, String> q, int fallback) {
        return Math.max(1, Integer.parseInt(q.getOrDefault("PageSize", String.valueOf(fallback))));
    }

    static int page(Map<String, String> q) {
        return Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
    }
}
