/*
 * Parses one page of friend posts: the status, each item as a FriendDynamic, and the paging
 * numbers.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the friends' posts, newest first. */
public final class FriendDynamicPage implements Serializable {
    /** The page this is and how many there are. */
    public static final class PageInfo implements Serializable {
        public int page;
        public int pageCount;
    }

    public LoadResult status;
    public ArrayList items = new ArrayList();
    public PageInfo pageInfo = new PageInfo();

    public FriendDynamicPage(JSONObject json) {
        status = new LoadResult(json.optJSONObject("StatusInfo"));
        JSONArray list = json.optJSONArray("items");
        // A missing "items" array gives an empty page and no error.
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new FriendDynamic(list.optJSONObject(i)));
        }
        JSONObject info = json.optJSONObject("pageInfo");
        // Without "pageInfo", page and pageCount keep their default of 0.
        if (info != null) {
            pageInfo.page = info.optInt("page");
            pageInfo.pageCount = info.optInt("pageCount");
        }
    }
}
