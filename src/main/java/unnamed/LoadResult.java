package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status of a load: success, the server's message, and on a failure the actions it offers
 * and whether a retry makes sense.
 */
public final class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public boolean noRetry;
    /** A list page's rows are all loaded. */
    public boolean allLoaded;

    public LoadResult() {
    }

    public LoadResult(JSONObject status) {
        if (status != null) {
            success = status.optBoolean("success");
            message = status.optString("message");
            noRetry = status.optBoolean("noRetry");
            allLoaded = status.optBoolean("allLoaded");
            JSONArray list = status.optJSONArray("actions");
            for (int i = 0; list != null && i < list.length(); i++) {
                actions.add(new ActionItem(list.optJSONObject(i)));
            }
        }
    }
}
