/*
 * Stand-in server routes (not the real server) of the personal center: users' homepages built
 * from data/personal.json (people, whom they follow, their posts). Each app user gets a homepage
 * of their own on first sight; the viewer owns the page when it is theirs.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PersonalRoutes {
    /** Each server's people by user id; tests may change them. */
    private static final Map<StubServer, JSONObject> PEOPLE = new WeakHashMap<>();

    public static JSONObject people(StubServer s) {
        return PEOPLE.get(s);
    }

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("personal.json"));
        JSONObject people = data.getJSONObject("people");
        JSONArray posts = data.getJSONArray("posts");
        PEOPLE.put(s, people);
        s.route("/weshop/user/WsUserHome", q -> {
            String viewer = own(s, people, q);
            String uid = q.getOrDefault("hpUid", viewer);
            JSONObject person = person(people, uid);
            String kid = q.getOrDefault("kid", "");
            List<JSONObject> mine = posts(posts, List.of(uid));
            List<String> follows = new ArrayList<>();
            for (int i = 0; i < person.getJSONArray("follows").length(); i++) {
                follows.add(person.getJSONArray("follows").getString(i));
            }
            List<JSONObject> shown = new ArrayList<>();
            String stat1, stat2;
            if (kid.isEmpty()) {
                for (String id : follows) {
                    JSONObject other = person(people, id);
                    shown.add(new JSONObject().put("title", other.getString("nickname")).put("images", new JSONArray().put(other.getString("avatar")))
                            .put("action", new JSONObject().put("title", other.getString("nickname")).put("actionType", 200009).put("actionParam", "&hpUid=" + id)));
                }
                stat1 = mine.size() + " posts";
                stat2 = follows.size() + " following";
            } else if (kid.equals("2")) {
                int photos = 0;
                for (JSONObject post : mine) {
                    if (post.getJSONArray("photos").length() > 0) {
                        shown.add(feed(people, post));
                        photos += post.getJSONArray("photos").length();
                    }
                }
                stat1 = photos + " photos";
                stat2 = mine.size() + " posts";
            } else {
                for (JSONObject post : posts(posts, follows)) {
                    shown.add(feed(people, post));
                }
                stat1 = follows.size() + " following";
                stat2 = shown.size() + " posts";
            }
            int size = Math.max(1, Integer.parseInt(q.getOrDefault("PageSize", "20")));
            int page = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) {
                items.put(shown.get(i));
            }
            return StubServer.ok(new JSONObject().put(kid.isEmpty() ? "recentItems" : "items", items)
                    .put("header", new JSONObject().put("stat1", stat1).put("stat2", stat2))
                    .put("userInfo", profile(people, uid, viewer))
                    .put("currentPage", page).put("totalPage", Math.max(1, (shown.size() + size - 1) / size)));
        });
        s.route("/weshop/user/WsUserProfile", q -> {
            String viewer = own(s, people, q);
            String key = q.getOrDefault("Key", "");
            String uid = s.users.containsKey(key) ? own(s, people, Map.of("LoginStr", key)) : key;
            return StubServer.ok(new JSONObject().put("profile", profile(people, uid, viewer)));
        });
    }

    /** The id of the request's user's own homepage, made on first sight. */
    private static String own(StubServer s, JSONObject people, Map<String, String> q) throws Exception {
        StubServer.User user = s.user(q);
        for (java.util.Iterator<String> ids = people.keys(); ids.hasNext(); ) {
            String id = ids.next();
            if (user.loginString.equals(people.getJSONObject(id).optString("login"))) {
                return id;
            }
        }
        String id = String.valueOf(100 + people.length());
        people.put(id, new JSONObject().put("nickname", user.name).put("avatar", "/img/icon.png")
                .put("follows", new JSONArray()).put("login", user.loginString));
        return id;
    }

    private static JSONObject person(JSONObject people, String uid) throws Exception {
        JSONObject person = people.optJSONObject(uid);
        if (person == null) {
            throw new IllegalArgumentException("No such user");
        }
        return person;
    }

    /** The posts of these people, newest first. */
    private static List<JSONObject> posts(JSONArray posts, List<String> by) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (int i = posts.length() - 1; i >= 0; i--) {
            if (by.contains(posts.getJSONObject(i).getString("by"))) {
                found.add(posts.getJSONObject(i));
            }
        }
        return found;
    }

    /** A post with its photos as cells that open the poster's homepage, and the poster. */
    private static JSONObject feed(JSONObject people, JSONObject post) throws Exception {
        JSONObject by = person(people, post.getString("by"));
        JSONArray photos = new JSONArray();
        for (int i = 0; i < post.getJSONArray("photos").length(); i++) {
            photos.put(new JSONObject().put("title", post.getString("text")).put("images", new JSONArray().put("/img/" + post.getJSONArray("photos").getString(i)))
                    .put("action", new JSONObject().put("title", by.getString("nickname")).put("actionType", 200009).put("actionParam", "&hpUid=" + post.getString("by"))));
        }
        JSONObject owner = new JSONObject().put("nickname", by.getString("nickname"));
        if (by.has("shop")) {
            owner.put("shop", by.getString("shop"));
        }
        return new JSONObject().put("text", post.getString("text")).put("photos", photos).put("owner", owner);
    }

    private static JSONObject profile(JSONObject people, String uid, String viewer) throws Exception {
        return new JSONObject().put("isOwner", uid.equals(viewer)).put("nickname", person(people, uid).getString("nickname"))
                .put("url", "&hpUid=" + uid).put("link", new JSONObject().put("url", uid));
    }
}
