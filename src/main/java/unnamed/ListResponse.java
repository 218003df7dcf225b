/*
 * Parses a catalog answer: the StatusInfo object becomes the status, and each entry of the items
 * array becomes a CatalogItem, in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The options of a catalog, as the server answers them. */
public final class ListResponse {
    public StatusInfo status;
    public ArrayList<CatalogItem> items = new ArrayList<CatalogItem>();

    public ListResponse(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        // A missing items array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new CatalogItem(array.optJSONObject(i)));
        }
    }
}
