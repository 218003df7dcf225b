package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A value of the server with its display text (a price, a fee, a product or spec line). */
public final class TextValue implements Serializable {
    public String value = "";
    public String text = "";

    public TextValue(JSONObject json) {
        if (json != null) {
            value = json.optString("value");
            text = json.optString("text");
        }
    }
}
