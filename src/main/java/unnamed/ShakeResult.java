/*
 * Parses a shake response into its status and one ActionItem per entry of the items array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** What a shake found: the actions. */
public final class ShakeResult {
    public LoadResult result;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public ShakeResult(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        JSONArray items = json.optJSONArray("items");
        // A missing items array leaves actions empty, which ShakeHandler treats as a failed shake.
        for (int n = 0; items != null && n < items.length(); n++) {
            actions.add(new ActionItem(items.optJSONObject(n)));
        }
    }
}
