package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The outcome of a load: the response's status, whether all pages are in, and its actions. */
public final class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public boolean allLoaded;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public LoadResult(JSONObject response) {
        StatusInfo status = new StatusInfo(response.optJSONObject("StatusInfo"));
        success = status.success;
        message = status.message;
        allLoaded = response.optBoolean("allLoaded");
        JSONArray list = response.optJSONArray("actions");
        for (int i = 0; list != null && i < list.length(); i++) {
            actions.add(new ActionItem(list.optJSONObject(i)));
        }
    }
}
