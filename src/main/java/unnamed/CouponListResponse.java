package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the user's coupons, the coupons offered to the user that come with it, and the page
 * it is of how many.
 */
public final class CouponListResponse {
    /** Which page this is, of how many. */
    public static final class PageInfo {
        public int currentPage;
        public int totalPages;
    }

    public StatusInfo result;
    public ArrayList<CartItem> coupons;
    public ArrayList<CartItem> extraCoupons;
    public PageInfo pageInfo;

    public CouponListResponse(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        coupons = list(json.optJSONArray("coupons"));
        extraCoupons = list(json.optJSONArray("extraCoupons"));
        JSONObject page = json.optJSONObject("pageInfo");
        if (page != null) {
            pageInfo = new PageInfo();
            pageInfo.currentPage = page.optInt("currentPage");
            pageInfo.totalPages = page.optInt("totalPages");
        }
    }

    static ArrayList<CartItem> list(JSONArray array) {
        ArrayList<CartItem> items = new ArrayList<CartItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new CartItem(array.optJSONObject(i)));
        }
        return items;
    }
}
