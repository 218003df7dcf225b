package unnamed;

import org.json.JSONObject;

/** A person's page from the server: the name as its title and the HTML of the profile. */
public final class PersonPage {
    public LoadResult result;
    public String title;
    public Detail detail = new Detail();

    /** The page's body. */
    public static final class Detail {
        public String body;
    }

    public PersonPage(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        detail.body = json.optJSONObject("detail") == null ? "" : json.optJSONObject("detail").optString("body");
    }
}
