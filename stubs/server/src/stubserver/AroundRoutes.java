/*
 * Stand-in for the app's server (not the real one), area "around": the shop locations of
 * data/around.json with their areas, filtered by area and name, nearest first (distance from the
 * data's origin, as the app sends no position), paged; and each location's detail.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AroundRoutes {

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("around.json"));
        s.route("/weshop/shoploc/wsareas", q -> StubServer.ok(new JSONObject().put("areas", data.getJSONArray("areas"))));
        s.route("/weshop/shoploc/wsloclist", q -> list(data, q));
        s.route("/weshop/shoploc/wslocdetails", q -> {
            JSONObject shop = find(data, Integer.parseInt(q.getOrDefault("locId", "0")));
            return StubServer.ok(new JSONObject().put("shop", row(data, shop)
                    .put("address", shop.getString("address")).put("description", shop.getString("description"))
                    .put("phone", shop.getString("phone")).put("extraInfo", shop.getString("extra"))
                    .put("detailUrl", s.url() + "/pages/around-shop.html?locId=" + shop.getInt("id"))));
        });
    }

    private static JSONObject list(JSONObject data, Map<String, String> q) throws Exception {
        int area = Integer.parseInt(q.getOrDefault("AreaID", "0"));
        String keyword = q.getOrDefault("Keyword", "").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        JSONArray shops = data.getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if ((area == 0 || shop.getInt("area") == area) && shop.getString("name").toLowerCase().contains(keyword)) {
                found.add(shop);
            }
        }
        found.sort((a, b) -> Double.compare(metres(data, a), metres(data, b)));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("PageSize", "10")));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
        int pageCount = Math.max(1, (found.size() + size - 1) / size);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.put(row(data, found.get(i)));
        }
        return StubServer.ok(new JSONObject().put("shops", rows)
                .put("paging", new JSONObject().put("page", page).put("pageCount", pageCount))
                .put("headInfo", found.size() + " shops near you"));
    }

    /** A shop as a row of the list. */
    private static JSONObject row(JSONObject data, JSONObject shop) throws Exception {
        double m = metres(data, shop);
        return new JSONObject().put("id", shop.getInt("id")).put("name", shop.getString("name"))
                .put("imageUrl", shop.getString("image")).put("openingHours", shop.getString("hours"))
                .put("distance", m < 1000 ? Math.round(m) + " m" : String.format("%.1f km", m / 1000))
                .put("discountType", shop.getInt("discount"));
    }

    private static JSONObject find(JSONObject data, int id) throws Exception {
        JSONArray shops = data.getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            if (shops.getJSONObject(i).getInt("id") == id) {
                return shops.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("No such shop: " + id);
    }

    /** Metres from the origin to the shop, on a sphere of the earth's radius. */
    private static double metres(JSONObject data, JSONObject shop) {
        JSONObject origin = data.optJSONObject("origin");
        double lat1 = Math.toRadians(origin.optDouble("lat")), lat2 = Math.toRadians(shop.optDouble("lat"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(shop.optDouble("lng") - origin.optDouble("lng"));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
