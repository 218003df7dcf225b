package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One option of a catalog: the name shown and the value sent. */
public final class CatalogItem implements Serializable {
    public String name;
    public String value;

    public CatalogItem(JSONObject json) {
        name = json.optString("name");
        value = json.optString("value");
    }
}
