package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a conversation, newest first, with the products its messages show. */
public final class MessageHistory {
    /** Where the page stands: the page it is and how many there are. */
    public static final class Paging {
        public int currentPage;
        public int pageCount;
    }

    public LoadResult status;
    public ArrayList messages = new ArrayList();
    public ArrayList products = new ArrayList();
    public Paging paging = new Paging();

    public MessageHistory(JSONObject json) {
        status = new LoadResult(json.optJSONObject("StatusInfo"));
        JSONArray list = json.optJSONArray("messages");
        for (int i = 0; list != null && i < list.length(); i++) {
            messages.add(new HistoryMessage(list.optJSONObject(i)));
        }
        list = json.optJSONArray("products");
        for (int i = 0; list != null && i < list.length(); i++) {
            products.add(new PreviewItem(list.optJSONObject(i)));
        }
        JSONObject page = json.optJSONObject("paging");
        if (page != null) {
            paging.currentPage = page.optInt("currentPage");
            paging.pageCount = page.optInt("pageCount");
        }
    }
}
