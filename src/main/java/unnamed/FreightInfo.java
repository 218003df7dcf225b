package unnamed;

import org.json.JSONObject;

/** A freight: state 1 delivered for fee, 0 not delivered there, -1 unknown; with a message. */
public final class FreightInfo {
    public int state;
    public String message;
    public TextValue fee;

    public FreightInfo(JSONObject json) {
        state = json.optInt("state");
        message = json.optString("message");
        fee = new TextValue(json.optJSONObject("fee"));
    }
}
