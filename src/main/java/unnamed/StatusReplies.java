package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of a status's comments or reposts; replies.next is null on the last page. */
public final class StatusReplies {
    public LoadResult result;
    public Data data = new Data();
    public Paging paging = new Paging();

    /** The page's rows. */
    public static final class Data {
        public Replies replies = new Replies();
    }

    /** The rows and the next page, if any. */
    public static final class Replies {
        public ArrayList<CommentItem> items = new ArrayList<CommentItem>();
        public String next;
    }

    /** Where this page stands. */
    public static final class Paging {
        public int currentPage;
    }

    public StatusReplies(JSONObject json) {
        result = new LoadResult(json.optJSONObject("StatusInfo"));
        JSONObject replies = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optJSONObject("replies");
        if (replies != null) {
            JSONArray items = replies.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                data.replies.items.add(new CommentItem(items.optJSONObject(i)));
            }
            data.replies.next = replies.isNull("next") ? null : replies.optString("next");
        }
        paging.currentPage = json.optJSONObject("paging") == null ? 1 : json.optJSONObject("paging").optInt("currentPage", 1);
    }
}
