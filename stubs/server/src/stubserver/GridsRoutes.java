/*
 * Stand-in for the app's server (not the real one), area "grids": pages of the catalogue of
 * data/catalogue.json. Without a Card or Category the page holds the catalogue's groups as cards;
 * with them, the items of that group and category.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class GridsRoutes {

    static void register(StubServer s) throws Exception {
        JSONObject catalogue = new JSONObject(s.read("catalogue.json"));
        s.route("/action/ListContent", q -> list(catalogue, q));
    }

    private static JSONObject list(JSONObject catalogue, Map<String, String> q) throws Exception {
        String card = q.getOrDefault("Card", "");
        String category = q.getOrDefault("Category", "");
        String keyword = q.getOrDefault("Keyword", "");
        JSONObject group = null;
        JSONArray groups = catalogue.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getString("id").equals(card)) {
                group = groups.getJSONObject(i);
            }
        }
        if (!card.isEmpty() && group == null) {
            throw new IllegalArgumentException("No such shop: " + card);
        }
        JSONArray found = new JSONArray();
        boolean cards = card.isEmpty() && category.isEmpty();
        if (cards) {
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                found.put(new JSONObject().put("title", g.getString("title")).put("image", g.getString("image"))
                        .put("text", g.getString("text")).put("param", "&Card=" + g.getString("id")));
            }
        } else {
            JSONArray items = catalogue.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if ((card.isEmpty() || item.getString("group").equals(card))
                        && (category.isEmpty() || item.getString("category").equals(category))
                        && item.getString("title").contains(keyword)) {
                    JSONObject open = new JSONObject().put("title", item.getString("title"))
                            .put("actionType", 33).put("actionParam", "&Card=" + item.getString("group"));
                    found.put(new JSONObject().put("title", item.getString("title")).put("image", item.getString("image"))
                            .put("actions", new JSONArray().put(open)));
                }
            }
        }
        int size = Integer.parseInt(q.getOrDefault("PageSize", "0"));
        size = size > 0 ? size : catalogue.getInt("pageSize");
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
        int pageCount = Math.max(1, (found.length() + size - 1) / size);
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++) {
            shown.put(found.get(i));
        }
        JSONArray categories = new JSONArray();
        JSONArray all = catalogue.getJSONArray("categories");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            categories.put(new JSONObject().put("title", c.getString("title")).put("iconType", c.getInt("iconType"))
                    .put("actionParam", c.getString("param").isEmpty() ? "" : "&Category=" + c.getString("param")));
        }
        JSONObject answer = StubServer.ok(new JSONObject().put(cards ? "cards" : "items", shown).put("categories", categories)
                .put("title", group == null ? "" : group.getString("title")).put("page", page).put("pageCount", pageCount));
        answer.getJSONObject("StatusInfo").put("allLoaded", page >= pageCount).put("actions", catalogue.getJSONArray("actions"));
        return answer;
    }
}
