package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of a list of rows (PersonalCenterItem), with the page it is and the page count. */
public final class CouponListResult implements Serializable {
    /** Which page this is, of how many. */
    public static final class Paging implements Serializable {
        public int page;
        public int pageCount;
    }

    public StatusInfo status;
    public List<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();
    public Paging paging;

    public CouponListResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new PersonalCenterItem(array.optJSONObject(i)));
        }
        JSONObject pageInfo = json.optJSONObject("paging");
        if (pageInfo != null) {
            paging = new Paging();
            paging.page = pageInfo.optInt("page");
            paging.pageCount = pageInfo.optInt("pageCount");
        }
    }
}
