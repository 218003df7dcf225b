package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A card of a content list: title, image (e) and the parameter (b) that opens what it holds. */
public class CardItem implements Serializable {
    public String title;
    /** The parameter appended to the list's actionParam to open the card. */
    public String b;
    /** The image URL. */
    public String e;

    public CardItem(JSONObject json) {
        title = json.optString("title");
        b = json.optString("param");
        e = json.optString("image");
    }
}
