/*
 * Stand-in for the app's server (not the real one), the maps: the places of the map list that
 * MapID names, from data/maps.json, paged by CurrentPage and PageSize, for a logged-in user. Each
 * place becomes a list entry with its map part and its actions: its link, if it has one, and its
 * card (action type 16), the default.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MapsRoutes {

    static void register(StubServer s) throws Exception {
        final JSONObject maps = new JSONObject(s.read("maps.json"));
        s.route("/action/MapList", q -> {
            s.user(q);
            JSONArray places = maps.optJSONArray(q.getOrDefault("MapID", ""));
            if (places == null) {
                throw new IllegalArgumentException("No such map: " + q.getOrDefault("MapID", ""));
            }
            int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, places.length()); i++) {
                JSONObject place = places.getJSONObject(i);
                JSONArray actions = new JSONArray();
                if (place.has("link")) {
                    actions.put(place.getJSONObject("link"));
                }
                actions.put(new JSONObject().put("title", place.getString("name")).put("actionType", 16).put("default", true));
                items.put(new JSONObject().put("title", place.getString("name")).put("image", place.getString("image"))
                        .put("actions", actions)
                        .put("map", new JSONObject().put("title", place.getString("name")).put("subtitle", place.getString("kind"))
                                .put("description", place.getString("about")).put("phone", place.getString("phone"))
                                .put("imageUrl", place.getString("image")).put("lat", place.getString("lat")).put("lng", place.getString("lng"))));
            }
            int pageCount = Math.max(1, (places.length() + size - 1) / size);
            return StubServer.ok(new JSONObject().put("items", items).put("page", page).put("pageCount", pageCount));
        });
    }
}
