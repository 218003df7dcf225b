package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A receiver address of the user. */
public final class ReceiverInfo implements Serializable {
    public int id;
    public String name;
    public String mobile;
    public String phone;
    public String address;
    public int cityId;

    public ReceiverInfo(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        mobile = json.optString("mobile");
        phone = json.optString("phone");
        address = json.optString("address");
        cityId = json.optInt("cityId");
    }
}
