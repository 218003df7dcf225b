package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One receiver address of the user: who receives, where (region ids and the street), and whether
 * it is the default one.
 */
public final class ReceiverInfo implements Serializable {
    public int id;
    public boolean isDefault;
    public String name = "";
    /** Province id (cityId and areaId: the city and district ids). */
    public int provinceId;
    public int cityId;
    public int areaId;
    /** The street part of the address. */
    public String address = "";
    /** The region names and the street, separated by spaces. */
    public String area = "";
    /** Post code. */
    public String postCode = "";
    public String mobile = "";
    /** Phone: area code, number and extension. */
    public String areaCode = "";
    public String phone = "";
    public String phoneExt = "";
    /** Receiver and mobile in one line, as the list shows them. */
    public String detail = "";

    public ReceiverInfo() {
    }

    public ReceiverInfo(JSONObject json) {
        id = json.optInt("id");
        isDefault = json.optBoolean("isDefault");
        name = json.optString("name");
        provinceId = json.optInt("provinceId");
        cityId = json.optInt("cityId");
        areaId = json.optInt("areaId");
        address = json.optString("address");
        area = json.optString("area");
        postCode = json.optString("postCode");
        mobile = json.optString("mobile");
        areaCode = json.optString("areaCode");
        phone = json.optString("phone");
        phoneExt = json.optString("phoneExt");
        detail = json.optString("detail");
    }
}
