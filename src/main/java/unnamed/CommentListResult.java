/*
 * Parses one JSON page of comments: the status from "StatusInfo", each object of "comments"
 * through CommentItem, and the page numbers from "paging".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of an item's comments, with the page it is and the page count. */
public final class CommentListResult {
    public StatusInfo status;
    /**
     * Made up front, so when "paging" is absent, page and pageCount stay 0 instead of paging being
     * null.
     */
    public CouponListResult.Paging paging = new CouponListResult.Paging();
    public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();

    public CommentListResult(JSONObject json) {
        status = new StatusInfo(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("comments");
        // A missing "comments" array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            comments.add(new CommentItem(array.optJSONObject(i)));
        }
        JSONObject pageInfo = json.optJSONObject("paging");
        if (pageInfo != null) {
            paging.page = pageInfo.optInt("page");
            paging.pageCount = pageInfo.optInt("pageCount");
        }
    }
}
