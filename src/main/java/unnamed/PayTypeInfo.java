package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A way to pay that the server offers: its type (1 pay app, 2 card) and its title. */
public final class PayTypeInfo implements Serializable {
    public int type;
    public String title = "";

    public PayTypeInfo(JSONObject json) {
        type = json.optInt("type");
        title = json.optString("title");
    }

    /** The pay types of a JSON array; none for null. */
    public static ArrayList<PayTypeInfo> list(JSONArray array) {
        ArrayList<PayTypeInfo> list = new ArrayList<PayTypeInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new PayTypeInfo(array.optJSONObject(i)));
        }
        return list;
    }
}
