package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status of a load: success and message, and on a failure the actions that the server
 * offers, with or without a retry.
 */
public final class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public boolean retryDisabled;

    /** From a response's "StatusInfo" object (null: a failure without message). */
    public LoadResult(JSONObject json) {
        if (json != null) {
            success = json.optBoolean("success");
            message = json.optString("message");
            retryDisabled = json.optBoolean("retryDisabled");
            JSONArray list = json.optJSONArray("actions");
            for (int i = 0; list != null && i < list.length(); i++) {
                actions.add(new ActionItem(list.optJSONObject(i)));
            }
        }
    }
}
