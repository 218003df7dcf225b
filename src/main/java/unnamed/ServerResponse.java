package unnamed;

import org.json.JSONObject;

/** An answer of the server that carries only its status. */
public final class ServerResponse {
    public StatusInfo result;

    public ServerResponse(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
    }
}
