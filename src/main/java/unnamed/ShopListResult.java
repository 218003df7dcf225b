package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of nearby shops, with the page it is and the page count, and a line for the header. */
public final class ShopListResult implements Serializable {
    public StatusInfo status;
    public CouponListResult.Paging paging;
    public ArrayList<ShopDetail> shops = new ArrayList<ShopDetail>();
    public String headInfo;

    public ShopListResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONObject pageInfo = json.optJSONObject("paging");
        if (pageInfo != null) {
            paging = new CouponListResult.Paging();
            paging.page = pageInfo.optInt("page");
            paging.pageCount = pageInfo.optInt("pageCount");
        }
        JSONArray array = json.optJSONArray("shops");
        for (int i = 0; array != null && i < array.length(); i++) {
            shops.add(new ShopDetail(array.optJSONObject(i)));
        }
        headInfo = json.optString("headInfo");
    }
}
