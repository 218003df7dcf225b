package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One cell of a module: title, image (its size, "{0}" for a size) and the link it opens. */
public final class ModuleItem implements Serializable {
    public String title;
    public String imageUrl;
    public int width;
    public int height;
    public Link link;

    public ModuleItem(JSONObject json) {
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        width = json.optInt("width");
        height = json.optInt("height");
        link = new Link(json.optJSONObject("link"));
    }

    /** The action that a tap opens, and the source (an image's id) it points at. */
    public static final class Link implements Serializable {
        public ActionItem action;
        public Source source = new Source();

        Link(JSONObject json) {
            if (json != null) {
                action = json.has("action") ? new ActionItem(json.optJSONObject("action")) : null;
                source.id = json.optJSONObject("source") == null ? "" : json.optJSONObject("source").optString("id");
            }
        }
    }

    /** What a link points at. */
    public static final class Source implements Serializable {
        public String id = "";
    }
}
