package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A card of a content list: title, image and the parameter that opens what it holds. */
public class CardItem implements Serializable {
    public String title;
    /** The parameter appended to the list's actionParam to open the card. */
    public String param;
    /** The image URL. */
    public String image;

    public CardItem(JSONObject json) {
        title = json.optString("title");
        param = json.optString("param");
        image = json.optString("image");
    }
}
