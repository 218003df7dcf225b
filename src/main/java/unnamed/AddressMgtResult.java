package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's receiver addresses, and whether the shown list is to be replaced by them. */
public final class AddressMgtResult implements Serializable {
    public StatusInfo status;
    public boolean refresh;
    public ArrayList<ReceiverInfo> list = new ArrayList<ReceiverInfo>();

    public AddressMgtResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        refresh = json.optBoolean("refresh");
        JSONArray items = json.optJSONArray("list");
        for (int n = 0; items != null && n < items.length(); n++) {
            list.add(new ReceiverInfo(items.optJSONObject(n)));
        }
    }
}
