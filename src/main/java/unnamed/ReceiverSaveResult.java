package unnamed;

import org.json.JSONObject;

/** The answer to a new receiver address: its id, and the status. */
public final class ReceiverSaveResult {
    public int id;
    public StatusInfo status;

    public ReceiverSaveResult(JSONObject json) {
        id = json.optInt("id");
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
    }
}
