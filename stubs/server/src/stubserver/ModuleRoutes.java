/*
 * Stand-in server routes (not the real server) of the module pages: pages built from
 * data/modules.json, with each user's visits counted in memory; the home content embeds the
 * page named by its "moduleId"; the HTML mode's settings from data/htmlmode.json; the image
 * sources that the pages' items link to (for /action/ImageInfo).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class ModuleRoutes {
    /** Each server's module pages by id; tests may change them. */
    private static final Map<StubServer, JSONObject> PAGES = new WeakHashMap<>();

    static void register(StubServer s) throws Exception {
        JSONObject pages = new JSONObject(s.read("modules.json"));
        PAGES.put(s, pages);
        Map<String, Integer> visits = new HashMap<>();
        s.route("/module/ModulePage", q -> {
            String key = s.user(q).name + "/" + q.get("ModuleID");
            visits.merge(key, 1, Integer::sum);
            JSONObject page = page(s, q.get("ModuleID"), visits.get(key));
            return page.has("StatusInfo") ? page : StubServer.ok(page);
        });
        JSONObject htmlModes = new JSONObject(s.read("htmlmode.json"));
        s.route("/module/HtmlMode", q -> {
            s.user(q);
            JSONObject mode = htmlModes.optJSONObject(q.getOrDefault("ModuleID", ""));
            if (mode == null) {
                throw new IllegalArgumentException("No such app page");
            }
            return StubServer.ok(new JSONObject(mode.toString()));
        });
        s.route("/action/Home", q -> {
            s.user(q);
            JSONObject home = new JSONObject(s.home.toString());
            if (!home.optString("moduleId").equals("")) {
                home.put("modulePage", page(s, home.getString("moduleId"), 1));
            }
            return StubServer.ok(home);
        });
    }

    public static JSONObject pages(StubServer s) {
        return PAGES.get(s);
    }

    /** The image source that a module page's item links to: the item's title and image; null for none. */
    static JSONObject image(StubServer s, String id) throws Exception {
        for (Iterator<String> ids = pages(s).keys(); ids.hasNext(); ) {
            JSONArray modules = pages(s).getJSONObject(ids.next()).optJSONArray("modules");
            for (int i = 0; modules != null && i < modules.length(); i++) {
                JSONArray items = modules.getJSONObject(i).getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject source = items.getJSONObject(j).getJSONObject("link").optJSONObject("source");
                    if (source != null && source.getString("id").equals(id)) {
                        return new JSONObject().put("title", items.getJSONObject(j).getString("title"))
                                .put("url", items.getJSONObject(j).getString("imageUrl"));
                    }
                }
            }
        }
        return null;
    }

    /** The page of that id, its titles' "{visits}" filled in; a missing page is a failure with actions. */
    static JSONObject page(StubServer s, String id, int visits) throws Exception {
        JSONObject page = pages(s).optJSONObject(id == null ? "" : id);
        if (page == null) {
            JSONObject failure = StubServer.failure("This page is no longer there");
            JSONArray actions = new JSONArray().put(new JSONObject().put("title", "Back to the news").put("actionType", 700).put("target", "news"));
            failure.getJSONObject("StatusInfo").put("actions", actions).put("noRetry", false);
            return failure;
        }
        return new JSONObject(page.toString().replace("{visits}", String.valueOf(visits)));
    }
}
