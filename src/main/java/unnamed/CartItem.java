package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An option of a shop group in the order cart (a promotion): type 1 product and price, 3 price, 0 none. */
public final class CartItem implements Serializable {
    public int id;
    public int type;
    public TextValue price;
    public TextValue product;
    public boolean selected;

    public CartItem(JSONObject json) {
        id = json.optInt("id");
        type = json.optInt("type");
        price = new TextValue(json.optJSONObject("price"));
        product = new TextValue(json.optJSONObject("product"));
        selected = json.optBoolean("selected");
    }
}
