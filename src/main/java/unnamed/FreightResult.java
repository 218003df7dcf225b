package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The freight the server computed for each shop group of an order cart. */
public final class FreightResult {
    public StatusInfo status;
    public ArrayList<FreightItem> items = new ArrayList<FreightItem>();

    public FreightResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new FreightItem(array.optJSONObject(i)));
        }
    }
}
