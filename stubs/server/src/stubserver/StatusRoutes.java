/*
 * Part of the stand-in server (not the real one): status pages with their comments and reposts,
 * person pages (also of the server's users) and the shake screen, computed from data/status.json
 * and state in memory (the visits of each person page, what each user's shakes have found).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class StatusRoutes {
    /** Comments or reposts a page. */
    static final int PAGE_SIZE = 3;

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("status.json"));
        Map<String, JSONObject> persons = new HashMap<>();
        for (int i = 0; i < data.getJSONArray("persons").length(); i++) {
            persons.put(data.getJSONArray("persons").getJSONObject(i).getString("id"), data.getJSONArray("persons").getJSONObject(i));
        }
        Map<String, JSONObject> statuses = new HashMap<>();
        for (int i = 0; i < data.getJSONArray("statuses").length(); i++) {
            statuses.put(data.getJSONArray("statuses").getJSONObject(i).getString("id"), data.getJSONArray("statuses").getJSONObject(i));
        }
        Map<String, Integer> visits = new HashMap<>();
        Map<String, Set<Integer>> found = new HashMap<>();
        Random random = new Random();

        s.route("/weibo/Status", q -> {
            s.user(q);
            JSONObject status = statuses.get(q.getOrDefault("ID", ""));
            if (status == null) {
                return StubServer.failure("No such status");
            }
            JSONObject author = persons.get(status.getString("author"));
            if (status.optBoolean("removed")) {
                JSONObject answer = StubServer.failure("This status was removed by its author");
                answer.getJSONObject("StatusInfo").put("noRetry", true)
                        .put("actions", new JSONArray().put(personItem(author)));
                return answer;
            }
            String html = "<h3>" + esc(author.getString("name")) + "</h3><p>" + esc(status.getString("text")) + "</p><p><small>"
                    + esc(status.getString("time")) + " · " + status.getJSONArray("comments").length() + " comments · "
                    + status.getJSONArray("reposts").length() + " reposts</small></p>";
            return StubServer.ok(new JSONObject().put("title", author.getString("name"))
                    .put("detail", new JSONObject().put("content", html)));
        });

        s.route("/weibo/StatusDetail", q -> {
            s.user(q);
            JSONObject status = statuses.get(q.getOrDefault("StatusID", ""));
            if (status == null || status.optBoolean("removed")) {
                return StubServer.failure("No such status");
            }
            JSONArray all = status.getJSONArray("2".equals(q.get("ListType")) ? "reposts" : "comments");
            int page = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) {
                JSONObject reply = all.getJSONObject(i);
                items.put(new JSONObject().put("nickname", persons.get(reply.getString("author")).getString("name"))
                        .put("content", reply.getString("text")));
            }
            Object next = page * PAGE_SIZE < all.length() ? String.valueOf(page + 1) : JSONObject.NULL;
            return StubServer.ok(new JSONObject()
                    .put("data", new JSONObject().put("replies", new JSONObject().put("items", items).put("next", next)))
                    .put("paging", new JSONObject().put("currentPage", page)));
        });

        s.route("/weibo/Person", q -> {
            s.user(q);
            String id = q.getOrDefault("ID", "");
            JSONObject person = persons.get(id);
            // A user of the server (a chat partner) has a page too, made from the user's name.
            if (person == null && MessageRoutes.person(s, Map.of(), id) != null) {
                person = new JSONObject().put("id", id).put("name", id).put("intro", "A user of the app.");
            }
            if (person == null) {
                return StubServer.failure("No such person");
            }
            int count = visits.merge(person.getString("id"), 1, Integer::sum);
            int posts = 0;
            for (JSONObject status : statuses.values()) {
                if (status.getString("author").equals(person.getString("id")) && !status.optBoolean("removed")) {
                    posts++;
                }
            }
            String html = "<h3>" + esc(person.getString("name")) + "</h3><p>" + esc(person.getString("intro")) + "</p><p>"
                    + posts + " statuses · visits: " + count + "</p>";
            return StubServer.ok(new JSONObject().put("title", person.getString("name"))
                    .put("detail", new JSONObject().put("body", html)));
        });

        // Each shake finds, at random, one of the items that this user has not found yet.
        s.route("/shake/Shake", q -> {
            Set<Integer> mine = found.computeIfAbsent(s.user(q).loginString, k -> new HashSet<>());
            JSONArray shake = data.getJSONArray("shake");
            List<Integer> left = new ArrayList<>();
            for (int i = 0; i < shake.length(); i++) {
                if (!mine.contains(i)) {
                    left.add(i);
                }
            }
            if (left.isEmpty()) {
                return StubServer.failure("Nothing left to find");
            }
            int pick = left.get(random.nextInt(left.size()));
            mine.add(pick);
            return StubServer.ok(new JSONObject().put("items", new JSONArray().put(shake.getJSONObject(pick))));
        });
    }

    /** The action item that opens a person's page. */
    static JSONObject personItem(JSONObject person) throws Exception {
        return new JSONObject().put("title", person.getString("name")).put("actionType", 331)
                .put("moduleId", "weibo").put("id", person.getString("id")).put("category", "person");
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
