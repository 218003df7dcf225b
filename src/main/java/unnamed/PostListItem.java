package unnamed;

import org.json.JSONObject;

/** A card that is a post: it has a text besides its title and image. */
public final class PostListItem extends CardItem {
    public String text;

    public PostListItem(JSONObject json) {
        super(json);
        text = json.optString("text");
    }
}
