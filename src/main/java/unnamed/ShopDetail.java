package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A shop location: a row of the nearby shops, or the whole of its detail screen. */
public final class ShopDetail implements Serializable {
    public int id;
    public String name;
    public String imageUrl;
    public String openingHours;
    /** How far it is, as the server writes it (e.g. "850 m"). */
    public String distance;
    /** 1: the shop gives a discount. */
    public int discountType;
    public String address;
    public String description;
    public String phone;
    /** A web page about the shop, shown at the bottom of its detail screen. */
    public String detailUrl;
    public String extraInfo;

    public ShopDetail(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        imageUrl = json.optString("imageUrl");
        openingHours = json.optString("openingHours");
        distance = json.optString("distance");
        discountType = json.optInt("discountType");
        address = json.optString("address");
        description = json.optString("description");
        phone = json.optString("phone");
        detailUrl = json.optString("detailUrl");
        extraInfo = json.optString("extraInfo");
    }
}
