package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A product that a message shows: its picture, name and price. */
public final class PreviewItem implements Serializable {
    /** A price as the server writes it for display. */
    public static final class Price implements Serializable {
        private final String text;

        Price(String text) {
            this.text = text;
        }

        public String toDisplayText() {
            return text;
        }
    }

    public int id;
    public String imageUrl;
    public String name;
    public Price price;

    public PreviewItem(JSONObject json) {
        id = json.optInt("id");
        imageUrl = json.optString("imageUrl");
        name = json.optString("name");
        price = new Price(json.optString("price"));
    }
}
