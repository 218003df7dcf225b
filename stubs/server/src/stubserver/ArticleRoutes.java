/*
 * Stand-in for the app's server (not the real one), area "article": serves the pages of the
 * articles in data/articles.json, laid out for the reader's settings, each article's web page, and
 * the action groups that pages link to. State in memory: how often each article was read, which
 * are still unpublished.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ArticleRoutes {
    private static final Map<StubServer, ArticleRoutes> BY_SERVER = new WeakHashMap<>();
    /** The articles of data/articles.json; tests may change them. */
    public final JSONArray articles;
    private final JSONObject groups;
    /** Reads of each article, by content id. */
    public final Map<String, Integer> reads = new HashMap<>();

    private ArticleRoutes(JSONObject data) throws Exception {
        articles = data.getJSONArray("articles");
        groups = data.getJSONObject("groups");
    }

    static void register(StubServer s) throws Exception {
        ArticleRoutes a = new ArticleRoutes(new JSONObject(s.read("articles.json")));
        BY_SERVER.put(s, a);
        s.route("/content/ContentShow", q -> a.page(s, q));
        // The article as a browser shows it (its webUrl, asked for as .html): all its pages, as written.
        s.route("/content/ContentWeb", q -> {
            JSONObject article = a.article(q.getOrDefault("SourceID", ""), q.getOrDefault("ContentID", ""));
            if (article == null || article.optBoolean("locked")) {
                throw new IllegalArgumentException(article == null ? "No such article" : article.getString("lockedMessage"));
            }
            return StubServer.ok(new JSONObject().put("title", article.getString("title"))
                    .put("html", article.getString("body").replace("{server}", s.url())));
        });
        s.route("/action/ActionItems", q -> {
            JSONArray items = a.groups.optJSONArray(q.getOrDefault("GroupID", ""));
            if (items == null) {
                throw new IllegalArgumentException("No such group");
            }
            JSONObject answer = StubServer.ok(new JSONObject());
            answer.getJSONObject("StatusInfo").put("actions", items);
            return answer;
        });
    }

    public static ArticleRoutes of(StubServer s) {
        return BY_SERVER.get(s);
    }

    public JSONObject article(String sourceId, String contentId) throws Exception {
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (article.getString("sourceId").equals(sourceId) && article.getString("contentId").equals(contentId)) {
                return article;
            }
        }
        return null;
    }

    /** One page of an article, laid out for ScreenWidth, NoOptimize, ShowImg and NightMode. */
    private JSONObject page(StubServer s, Map<String, String> q) throws Exception {
        String id = q.getOrDefault("ContentID", "");
        JSONObject article = article(q.getOrDefault("SourceID", ""), id);
        if (article == null) {
            JSONObject answer = StubServer.failure("No such article");
            answer.getJSONObject("StatusInfo").put("noRetry", true);
            return answer;
        }
        if (article.optBoolean("locked")) {
            JSONObject answer = StubServer.failure(article.getString("lockedMessage"));
            answer.getJSONObject("StatusInfo").put("actions", article.optJSONArray("actions"));
            return answer;
        }
        String[] pages = article.getString("body").replace("{server}", s.url()).split("<!--page-->");
        int current = Math.max(1, Math.min(pages.length, Integer.parseInt(q.getOrDefault("CurrentPage", "1"))));
        String html = pages[current - 1];
        if (!"1".equals(q.get("NoOptimize"))) {
            // The reading layout: no fixed styles, images as wide as the screen at most.
            html = html.replaceAll(" (style|width|height)=\"[^\"]*\"", "")
                    .replace("<img ", "<img style=\"max-width:" + q.getOrDefault("ScreenWidth", "320") + "px\" ");
        }
        if ("0".equals(q.get("ShowImg"))) {
            html = html.replaceAll("<img [^>]*>", "");
        }
        if ("1".equals(q.get("NightMode"))) {
            html = "<div style=\"background:#000000;color:#BBBBBB\">" + html + "</div>";
        }
        if (current == 1) {
            reads.merge(id, 1, Integer::sum);
            html += "<p>Read " + reads.get(id) + " times</p>";
        }
        return StubServer.ok(new JSONObject().put("html", html).put("title", article.getString("title"))
                .put("pageCount", pages.length)
                .put("webUrl", s.url() + "/content/ContentWeb.html?SourceID=" + article.getString("sourceId") + "&ContentID=" + id));
    }
}
