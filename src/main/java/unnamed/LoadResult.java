package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The outcome of a load: the status, and on failure the actions the server offers. */
public final class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public List<Object> actions = new ArrayList<Object>();
    /** The failure dialog offers no retry entry. */
    public boolean noRetry;

    public LoadResult(JSONObject json) {
        StatusInfo status = new StatusInfo(json.optJSONObject("StatusInfo"));
        success = status.success;
        message = status.message;
        noRetry = json.optBoolean("noRetry");
        JSONArray list = json.optJSONArray("actions");
        for (int i = 0; list != null && i < list.length(); i++) {
            actions.add(new ActionItem(list.optJSONObject(i)));
        }
    }
}
