/*
 * Stand-in for the app's server (not the real one), forms area: server-defined pages (forms and
 * paged lists) from data/forms.json, catalogs of options, image sources (also those of the module
 * pages), and each user's sent forms kept in memory; a fetched form shows the values the user sent
 * last.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class FormsRoutes {

    static void register(StubServer s) throws Exception {
        JSONObject data = new JSONObject(s.read("forms.json"));
        // user -> ActionID -> the values of the form that the user sent last
        Map<StubServer.User, Map<String, JSONObject>> sent = new HashMap<>();

        s.route("/action/ActionList", q -> {
            JSONObject page = page(data, q);
            JSONObject values = sent.computeIfAbsent(s.user(q), u -> new HashMap<>()).getOrDefault(q.get("ActionID"), new JSONObject());
            if (page.optInt("type") == 0) {
                JSONArray items = page.getJSONArray("formItems");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    item.put("value", values.optString(item.getString("name"), item.optString("value")));
                    if (item.has("catalogId")) {
                        JSONObject parent = find(items, item.optString("parent"));
                        String chosen = parent == null ? "" : parent.optString("value");
                        JSONArray options = options(data, item.getString("catalogId"), chosen.isEmpty() && parent != null
                                ? parent.getJSONArray("options").getJSONObject(0).getString("value") : chosen);
                        item.put("options", options);
                    }
                }
                return StubServer.ok(page);
            }
            int size = Integer.parseInt(q.getOrDefault("PageSize", page.optString("pageSize", "10")));
            int first = (Integer.parseInt(q.getOrDefault("CurrentPage", "1")) - 1) * size;
            JSONArray rows = page.getJSONArray("rows");
            JSONArray shown = new JSONArray();
            for (int i = first; i < Math.min(first + size, rows.length()); i++) {
                JSONObject row = rows.getJSONObject(i);
                JSONObject action = new JSONObject(page.getJSONObject("rowAction").toString()).put("sourceId", row.getString("sourceId"));
                shown.put(new JSONObject(row.toString()).put("actions", new JSONArray().put(action)));
            }
            page.remove("rowAction");
            return StubServer.ok(page.put("rows", shown).put("allLoaded", first + size >= rows.length()));
        });

        s.route("/action/Catalog", q -> {
            s.user(q);
            return StubServer.ok(new JSONObject().put("items", options(data, q.get("CataLogID"), q.getOrDefault("CataValue", ""))));
        });

        s.route("/action/Submit", q -> {
            JSONObject page = page(data, q);
            StubServer.User user = s.user(q);
            if (find(page.getJSONArray("buttons"), q.get("Button"), "actionId") == null) {
                throw new IllegalArgumentException("No such action: " + q.get("Button"));
            }
            JSONObject values = new JSONObject();
            JSONArray items = page.getJSONArray("formItems");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String name = item.getString("name");
                String value = q.getOrDefault(name, "").trim();
                if (item.optInt("type") == 5 || item.optInt("type") == 6) {
                    // a photo or file: its bytes came in the POST body
                    value = value.isEmpty() ? "" : q.get(name + "FileName") + " (" + Base64.getDecoder().decode(value).length + " bytes)";
                }
                if (value.isEmpty() && item.optBoolean("required")) {
                    throw new IllegalArgumentException(item.getString("title") + " is required");
                }
                values.put(name, value);
            }
            sent.computeIfAbsent(user, u -> new HashMap<>()).put(q.get("ActionID"), values);
            JSONObject answer = StubServer.ok(new JSONObject());
            answer.getJSONObject("StatusInfo").put("message", "Saved");
            return answer;
        });

        s.route("/action/ImageInfo", q -> {
            String id = q.getOrDefault("SourceID", "");
            JSONObject image = data.getJSONObject("images").optJSONObject(id);
            if (image == null) {
                image = ModuleRoutes.image(s, id);
            }
            if (image == null) {
                throw new IllegalArgumentException("No such image: " + q.get("SourceID"));
            }
            return StubServer.ok(new JSONObject(image.toString()));
        });
    }

    /** A copy of the page of the query's ActionID. */
    private static JSONObject page(JSONObject data, Map<String, String> q) throws Exception {
        JSONObject page = data.getJSONObject("pages").optJSONObject(q.getOrDefault("ActionID", ""));
        if (page == null) {
            throw new IllegalArgumentException("No such page: " + q.get("ActionID"));
        }
        return new JSONObject(page.toString());
    }

    private static JSONArray options(JSONObject data, String catalog, String value) throws Exception {
        JSONObject values = data.getJSONObject("catalogs").optJSONObject(catalog);
        if (values == null || !values.has(value)) {
            throw new IllegalArgumentException("No options in " + catalog + " for '" + value + "'");
        }
        return values.getJSONArray(value);
    }

    private static JSONObject find(JSONArray array, String name) throws Exception {
        return find(array, name, "name");
    }

    private static JSONObject find(JSONArray array, String value, String key) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }
}
