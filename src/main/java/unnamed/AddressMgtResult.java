package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's receiver addresses. */
public final class AddressMgtResult implements Serializable {
    public StatusInfo status;
    public boolean refresh;
    public ArrayList<ReceiverInfo> list = new ArrayList<ReceiverInfo>();

    public AddressMgtResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        refresh = json.optBoolean("refresh");
        JSONArray array = json.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new ReceiverInfo(array.optJSONObject(i)));
        }
    }
}
