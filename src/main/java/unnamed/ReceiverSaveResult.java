package unnamed;

import org.json.JSONObject;

/** The answer to a new receiver address: its id, and the status. */
public final class ReceiverSaveResult {
    public int a;
    public StatusInfo b;

    public ReceiverSaveResult(JSONObject json) {
        a = json.optInt("id");
        b = new StatusInfo(json.optJSONObject("StatusInfo"));
    }
}
