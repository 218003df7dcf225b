package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The detail of a list entry: its place on the map (e), from the entry's "map" object. */
public final class ItemDetail implements Serializable {
    public MapItem e;

    public ItemDetail(JSONObject item) {
        e = new MapItem(item.optJSONObject("map"));
    }
}
