package unnamed;

import org.json.JSONObject;

/** The detail of a shop location; shop is null when the server found none. */
public final class ShopDetailResult {
    public ShopDetail shop;

    public ShopDetailResult(JSONObject json) {
        JSONObject shop = json.optJSONObject("shop");
        if (new StatusInfo(json.optJSONObject("StatusInfo")).success && shop != null) {
            this.shop = new ShopDetail(shop);
        }
    }
}
