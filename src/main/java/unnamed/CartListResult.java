package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's shop cart: its lines, the total of the checked ones and the line count. */
public final class CartListResult implements Serializable {
    public StatusInfo status;
    public ArrayList<CartLine> lines = new ArrayList<CartLine>();
    public String total;
    public int count;

    public CartListResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("lines");
        for (int i = 0; array != null && i < array.length(); i++) {
            lines.add(new CartLine(array.optJSONObject(i)));
        }
        total = json.optString("total");
        count = json.optInt("count");
    }
}
