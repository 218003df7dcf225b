package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A place as a map shows it and its card tells of it; the coordinates are degrees as text, empty
 * when the place has none.
 */
public final class MapItem implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String phone = "";
    public String imageUrl = "";
    /** Longitude. */
    public String longitude = "";
    /** Latitude. */
    public String latitude = "";

    public MapItem(JSONObject json) {
        if (json != null) {
            title = json.optString("title");
            subtitle = json.optString("subtitle");
            description = json.optString("description");
            phone = json.optString("phone");
            imageUrl = json.optString("imageUrl");
            longitude = json.optString("lng");
            latitude = json.optString("lat");
        }
    }
}
