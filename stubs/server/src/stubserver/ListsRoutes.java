/*
 * Stand-in for the app's server (not the real one), the lists: pages the records of the list that
 * ListID names, from data/lists.json, by CurrentPage and PageSize, for a logged-in user.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListsRoutes {
    /** The lists of the server last started, by name; tests may change them. */
    public static JSONObject lists;

    static void register(StubServer s) throws Exception {
        lists = new JSONObject(s.read("lists.json"));
        final JSONObject served = lists;
        s.route("/action/ContentList", q -> {
            s.user(q);
            JSONArray records = served.optJSONArray(q.getOrDefault("ListID", ""));
            if (records == null) {
                throw new IllegalArgumentException("No such list: " + q.getOrDefault("ListID", ""));
            }
            int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, records.length()); i++) {
                items.put(records.get(i));
            }
            int pageCount = Math.max(1, (records.length() + size - 1) / size);
            return StubServer.ok(new JSONObject().put("items", items)
                    .put("paging", new JSONObject().put("page", page).put("pageCount", pageCount)));
        });
    }
}
