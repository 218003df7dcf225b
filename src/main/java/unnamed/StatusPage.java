package unnamed;

import org.json.JSONObject;

/** A status page from the server: its title and the HTML of the status. */
public final class StatusPage {
    public LoadResult result;
    public String title;
    public Detail detail = new Detail();

    /** The page's body. */
    public static final class Detail {
        public String content;
    }

    public StatusPage(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        detail.content = json.optJSONObject("detail") == null ? "" : json.optJSONObject("detail").optString("content");
    }
}
