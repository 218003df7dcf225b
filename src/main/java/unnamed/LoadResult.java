package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The outcome of a load: the response's status. */
public final class LoadResult implements Serializable {
    public boolean success;
    public String message = "";

    public LoadResult(JSONObject response) {
        StatusInfo status = new StatusInfo(response.optJSONObject("StatusInfo"));
        success = status.success;
        message = status.message;
    }
}
