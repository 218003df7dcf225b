/*
 * Built from one JSON object of the cart's lines; a missing key gives the opt default, which is an
 * empty string for text, 0 for numbers and false for checked.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One line of the shop cart as the server shows it. */
public final class CartLine implements Serializable {
    public int id;
    public String title;
    public String icon;
    public String spec;
    public String price;
    public int count;
    public String subtotal;
    public boolean checked;

    public CartLine(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        icon = json.optString("icon");
        spec = json.optString("spec");
        price = json.optString("price");
        count = json.optInt("count");
        subtotal = json.optString("subtotal");
        checked = json.optBoolean("checked");
    }
}
